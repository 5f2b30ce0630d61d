/*
 * Converts named connections between the REST bean model and the core server model, in both
 * directions. createCoreNamedConnection switches on the bean's category, casts the bean to the
 * matching class, and copies its name/value parameters into a map. It then calls the matching
 * create method on the supplied NamedConnectionConnection. Only the database path runs values
 * through encodePropValue. The reverse direction picks a bean class by testing the core object's
 * interface in a fixed order. For database connections, the three-argument
 * createRestNamedConnection first asks the connection service for the family's schema to learn
 * which parameter names are encoded, but only when returnEncodedPropValues is false.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.business;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.namedconnection.FMEHTTPAuthMethod;
import COM.elrolix.fmeserver.api.namedconnection.IFMEBasicConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMEDatabaseConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnection;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnectionSchema;
import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV1Connection;
import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV2Connection;
import COM.elrolix.fmeserver.api.namedconnection.IFMETokenConnection;
import COM.elrolix.utility.WWJDParser;
import COM.elrolix.webservices.fmerest.v3.library.conn.NamedConnectionConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.UnprocessableEntityException;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.SimpleProperty;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.BasicNamedConnection;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.DatabaseNamedConnection;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.INamedConnection;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.OAuthNamedConnection;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.OAuthV1NamedConnection;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.TokenNamedConnection;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.ParameterFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * NamedConnection bean factory that help translate bean from core model to
 * rest model and vice versa.
 */
public class NamedConnectionFactory
{
	/**
	 * create FMENamedConnection from given named connection
	 * 
	 * @param coreConn
	 *            named connection service connection
	 * @param inputConn
	 *            given named connection
	 * @param encodedParams
	 *            set of encoded parameter names
	 * @return FMENamedConnection instantiated object
	 */
	public static IFMENamedConnection createCoreNamedConnection(NamedConnectionConnection coreConn, INamedConnection inputConn,
	        Set<String> encodedParams)
	{
		// Each case casts inputConn to the bean class for its category, so the category and the
		// concrete class must agree or a ClassCastException results. A null category throws
		// NullPointerException from the enum switch. A category with no case falls to the default
		// and returns null.
		switch(inputConn.getCategory())
		{
		case DATABASE:
            DatabaseNamedConnection databaseConnection = (DatabaseNamedConnection)inputConn;

            //creating parameters map
			Map<String, String> properties = new HashMap<String, String>();
			// Every parameter is checked before any connection is created, so one bad entry aborts
			// the whole request. A repeated name keeps the last value, because HashMap put
			// replaces the earlier one.
			for (SimpleProperty prop : databaseConnection.getParameters())
			{
			    String propName = prop.getName();
			    String propValue = prop.getValue();
			    // A property is rejected if either its name or its value is null. encodePropValue
			    // rereads the value from prop, so the local propValue here only serves the null
			    // check.
			    if (propName != null && propValue != null)
                {
                    //encode property value if necessary
                    propValue = encodePropValue(prop, encodedParams);

                    //add property to properties map
                    properties.put(propName, propValue);
                }
                else
                {
                    throw new UnprocessableEntityException(
                            "Some input parameters are malformed.");
                }
            }

			//create named connection
			return coreConn.createDatabaseNamedConnection(databaseConnection.getName(),
                    databaseConnection.getType(),
                    properties);

        case BASIC:
            BasicNamedConnection basicConnection = (BasicNamedConnection)inputConn;

            //convert "Basic" web service type to "" (empty string)
            String actualType;
            // The comparison ignores case, so "Basic", "BASIC" or "basic" all become the empty
            // type, while a value such as "MyService" passes through unchanged. getType() must be
            // non-null, or this call throws NullPointerException.
            if (basicConnection.getType().equalsIgnoreCase("Basic"))
            {
                actualType = "";
            }
            else
            {
                actualType = basicConnection.getType();
            }

            // The REST authentication method is mapped by constant name. Enum.valueOf throws
            // IllegalArgumentException if FMEHTTPAuthMethod has no constant of that name, and a
            // null method throws NullPointerException at toString.
            return coreConn.createBasicNamedConnection(basicConnection.getName(),
                    actualType,
                    basicConnection.getUserName(),
                    basicConnection.getPassword(),
                    FMEHTTPAuthMethod.valueOf(basicConnection.getAuthenticationMethod().toString()));

		case OAUTH:
            OAuthNamedConnection oauthConnection = (OAuthNamedConnection)inputConn;

            //creating parameters map
			properties = new HashMap<String, String>();
			// Unlike the database path, OAuth v2 parameter values are copied exactly as given,
			// with no encoding step. The same null-name and null-value rule applies.
			for (SimpleProperty prop : oauthConnection.getParameters())
			{
			    if (prop.getName() != null && prop.getValue() != null)
                {
                    //add property to properties map
                    properties.put(prop.getName(), prop.getValue());
                }
                else
                {
                    throw new UnprocessableEntityException(
                            "Some input parameters are malformed.");
                }
            }

            return coreConn.createOAuthV2NamedConnection(oauthConnection.getName(),
                    oauthConnection.getType(),
                    oauthConnection.getAccessToken(),
                    oauthConnection.getRefreshToken(),
                    oauthConnection.getExpiryTime(),
                    properties);

        case TOKEN:
            TokenNamedConnection tokenConnection = (TokenNamedConnection)inputConn;

            //creating parameters map
            properties = new HashMap<String, String>();
            // Token parameters follow the same rules as the OAuth v2 ones: no encoding, and any
            // null name or value rejects the request.
            for (SimpleProperty prop : tokenConnection.getParameters())
            {
                if (prop.getName() != null && prop.getValue() != null)
                {
                    //add property to properties map
                    properties.put(prop.getName(), prop.getValue());
                }
                else
                {
                    throw new UnprocessableEntityException(
                            "Some input parameters are malformed.");
                }
            }

            // Here the properties map comes before the access token in the argument list, unlike
            // the OAuth v2 call where it comes last.
            return coreConn.createTokenNamedConnection(tokenConnection.getName(),
                    tokenConnection.getType(),
                    properties,
                    tokenConnection.getAccessToken(),
                    tokenConnection.getExpiryTime());

        case OAUTHV1:
        	OAuthV1NamedConnection oauthV1Connection = (OAuthV1NamedConnection)inputConn;
        	// No parameter map is built for OAuth v1 connections. Only the name, type, access
        	// token and token secret are passed on.
        	return coreConn.createOAuthV1NamedConnection(oauthV1Connection.getName(),
        			oauthV1Connection.getType(),
        			oauthV1Connection.getAccessToken(),
        			oauthV1Connection.getAccessTokenSecret());

        default:
            return null;
		}
	}

	/**
     * create INamedConnection from given named connection
     *
     * @param inputConn
     *            given named connection
     * @param coreConn
     *            named connection service connection
     * @param returnEncodedPropValues
     *            indicate whether to return encoded property values
     * @return INamedConnection instantiated object
     */
    public static INamedConnection createRestNamedConnection(IFMENamedConnection inputConn,
            NamedConnectionConnection coreConn, boolean returnEncodedPropValues)
            throws FMEServerException
    {
        // The schema lookup, and with it the call to the connection service, happens only for a
        // database connection when returnEncodedPropValues is false. In every other case null is
        // passed on.
        Set<String> encodedParams = null;

        if (inputConn instanceof IFMEDatabaseConnection)
        {
            if (!returnEncodedPropValues)
            {
                encodedParams = getEncodedDBConnParameters(coreConn, inputConn.getFamily());
            }
        }

        return createRestNamedConnection(inputConn, encodedParams);
    }

	/**
	 * create INamedConnection from given named connection
	 * 
	 * @param inputConn
	 *            given named connection
	 * @param encodedParams
	 *            set of encoded parameter names
	 * @return INamedConnection instantiated object
	 */
	public static INamedConnection createRestNamedConnection(IFMENamedConnection inputConn,
	        Set<String> encodedParams)
	{
		// Interfaces are tested in a fixed order, so an object that implements more than one gets
		// the bean of the first match. encodedParams is forwarded only to the database bean. A
		// null or unrecognised input returns null.
		if(inputConn instanceof IFMEBasicConnection) 
		{			
			return BasicNamedConnection.create(inputConn);
		}
		else if (inputConn instanceof IFMETokenConnection)
        {
            return TokenNamedConnection.create(inputConn);
        }
		else if(inputConn instanceof IFMEOAuthV2Connection) 
		{
			return OAuthNamedConnection.create(inputConn);
		}
		else if(inputConn instanceof IFMEDatabaseConnection) 
		{
			return DatabaseNamedConnection.create(inputConn, encodedParams);
		}
        else if (inputConn instanceof IFMEOAuthV1Connection)
        {
        	return OAuthV1NamedConnection.create(inputConn);
        }

		return null;
	}

    /**
     * Collects the names of the parameters in the family's schema that
     * ParameterFactory.isParamEncoded flags. The result is an empty set, not null, when none are
     * flagged. Any FMEServerException from the schema lookup propagates to the caller.
     */
    public static Set<String> getEncodedDBConnParameters(NamedConnectionConnection coreConn,
            String family) throws FMEServerException
    {
        Set<String> encodedParams = new HashSet<String>();

        //get encoded info from named connection schema of family
        IFMENamedConnectionSchema schema = coreConn.getNamedConnectionSchema(family);
        for (IFMEParameter param : schema.getParameters())
        {
            if (ParameterFactory.isParamEncoded(param))
            {
                encodedParams.add(param.getName());
            }
        }
        return encodedParams;
    }

    /**
     * encode given property value if property is listed in encoded parameters
     * @param prop
     *      given property
     * @param encodedParams
     *      set of encoded parameter names
     * @return
     *      property value
     */
    public static String encodePropValue(SimpleProperty prop, Set<String> encodedParams)
    {
        String propValue = prop.getValue();
        //encode property value if necessary
        if (encodedParams != null && encodedParams.contains(prop.getName()))
        {
            propValue = WWJDParser.wwjdEncode(propValue);
        }
        return propValue;
    }
}
