/*
 * Converts web service definitions between the REST bean model and the core server model.
 * createCoreWebService picks a branch by the bean's concrete class and gathers its fields. It
 * turns name/value lists into insertion-ordered maps and splits prior OAuth clients into parallel
 * lists. Everything then goes to the matching create method on the supplied
 * NamedConnectionConnection, which builds the core object. createRestWebService goes the other
 * way: it tests the core object's interface and delegates to that bean class's static create. Both
 * methods return null for an input that none of their branches recognise, and the class keeps no
 * state between calls.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.business;

import COM.elrolix.fmeserver.api.namedconnection.FMEHTTPAuthMethod;
import COM.elrolix.fmeserver.api.namedconnection.FMETimeType;
import COM.elrolix.fmeserver.api.namedconnection.IFMEBasicService;
import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV1Service;
import COM.elrolix.fmeserver.api.namedconnection.IFMEOAuthV2Service;
import COM.elrolix.fmeserver.api.namedconnection.IFMETokenService;
import COM.elrolix.fmeserver.api.namedconnection.IFMEWebService;
import COM.elrolix.webservices.fmerest.v3.library.conn.NamedConnectionConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.UnprocessableEntityException;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.SimpleProperty;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.BasicWebService;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.IWebService;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.OAuthV1WebService;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.OAuthWebService;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.PriorClient;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans.TokenWebService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Web Service bean factory that help translate bean from core model to rest
 * model and vice versa.
 */
public class WebServiceFactory
{
    /**
     * Convert rest model web services to core web services
     *
     * @param coreConn
     *      core named connection connection
     * @param inputWebService
     *      input web service in rest model
     * @return
     *      core web service
     */
    public static IFMEWebService createCoreWebService(NamedConnectionConnection coreConn,
            IWebService inputWebService)
    {
        // Branches are checked in the order basic, token, OAuth v2, OAuth v1, so a bean that is an
        // instance of more than one of these classes takes the first matching branch.
        if (inputWebService instanceof BasicWebService)
        {
            BasicWebService basicWebService = (BasicWebService)inputWebService;

            // Uses the same mapping as for basic connections: "Basic" in any letter case becomes
            // "". For example, "basic" becomes "" while "Custom" is kept as is. A null type throws
            // NullPointerException.
            String actualType;
            //convert "Basic" web service type to "" (empty string)
            if (basicWebService.getType().equalsIgnoreCase("Basic"))
            {
                actualType = "";
            }
            else
            {
                actualType = basicWebService.getType();
            }

            // The first thirteen arguments are the fields every service kind shares, passed in the
            // same order in all four branches. The authentication method is mapped by constant
            // name, so Enum.valueOf throws IllegalArgumentException for a name FMEHTTPAuthMethod
            // lacks.
            return coreConn.createBasicService(actualType,
                    basicWebService.getDescription(),
                    basicWebService.getHelpUrl(),
                    basicWebService.getSourceWebServiceName(),
                    basicWebService.getIsDerivedWebService(),
                    basicWebService.getIsInstalledWebService(),
                    basicWebService.getMarkdownDescription(),
                    basicWebService.getConnectionDescription(),
                    basicWebService.getMarkdownConnectionDescription(),
                    basicWebService.getPackagePublisher(),
                    basicWebService.getPackageName(),
                    basicWebService.getIsPackage(),
                    basicWebService.getVerifySslCertificateDefault(),
                    FMEHTTPAuthMethod.valueOf(basicWebService.getAuthenticationMethod().toString()));
        }
        else if (inputWebService instanceof TokenWebService)
        {
            TokenWebService tokenWebService = (TokenWebService)inputWebService;

            // LinkedHashMap keeps the entries in the order the bean lists them. A null name or
            // value in any entry throws UnprocessableEntityException before the core service is
            // built. A repeated name takes the last value but keeps the position where it first
            // appeared, because LinkedHashMap put does not reorder an existing key.
            Map<String, String> properties = new LinkedHashMap<String, String>();
            for (SimpleProperty prop : tokenWebService.getKeyDefinitions())
            {
                if (prop.getName() != null && prop.getValue() != null)
                {
                    properties.put(prop.getName(), prop.getValue());
                }
                else
                {
                    throw new UnprocessableEntityException("Some input parameters are malformed.");
                }
            }

            // Access token headers are validated and ordered by the same rules as the key
            // definitions, in a separate map.
            Map<String, String> accessTokenHeaders = new LinkedHashMap<String, String>();
            for (SimpleProperty prop : tokenWebService.getAccessTokenHeaders())
            {
                if (prop.getName() != null && prop.getValue() != null)
                {
                    accessTokenHeaders.put(prop.getName(), prop.getValue());
                }
                else
                {
                    throw new UnprocessableEntityException("Some input parameters are malformed.");
                }
            }

            // The expiry time type is optional: null stays null and reaches the core call as null.
            // Otherwise it is mapped by constant name, so a TimeType name with no FMETimeType
            // counterpart throws IllegalArgumentException.
            FMETimeType fmeTimeType = null;
            NamedConnectionConstants.TimeType timeType = tokenWebService.getExpiryTimeType();
            if (timeType != null)
            {
                fmeTimeType = FMETimeType.valueOf(timeType.toString());
            }

            // Many of these arguments share a type, so swapping two String, Boolean or map
            // arguments would still compile but send data to the wrong field. Keep this order
            // matched to the createTokenService parameter list.
            return coreConn.createTokenService(tokenWebService.getType(),
                    tokenWebService.getDescription(),
                    tokenWebService.getHelpUrl(),
                    tokenWebService.getSourceWebServiceName(),
                    tokenWebService.getIsDerivedWebService(),
                    tokenWebService.getIsInstalledWebService(),
                    tokenWebService.getMarkdownDescription(),
                    tokenWebService.getConnectionDescription(),
                    tokenWebService.getMarkdownConnectionDescription(),
                    tokenWebService.getPackagePublisher(),
                    tokenWebService.getPackageName(),
                    tokenWebService.getIsPackage(),
                    tokenWebService.getVerifySslCertificateDefault(),
                    tokenWebService.getAccessTokenUrl(),
                    properties,
                    tokenWebService.getAccessTokenRequestFormat(),
                    tokenWebService.getAccessTokenResponseFormat(),
                    tokenWebService.getExpiryTimeResponseFormat(),
                    tokenWebService.getAuthorizationHeaderFormat(),
                    fmeTimeType,
                    tokenWebService.getExpiryTimeFormat(),
                    accessTokenHeaders,
                    tokenWebService.getSupportHeaderAuthorization(),
                    tokenWebService.getSupportQueryStringAuthorization(),
                    tokenWebService.getApiTokenItemName());

        }
        else if (inputWebService instanceof OAuthWebService)
        {
            OAuthWebService oauthWebService = (OAuthWebService)inputWebService;

            // The authorization-code headers and the token-refresh headers each go into their own
            // ordered map. A null name or value in either map rejects the request.
            Map<String, String> authCodeForTokenHeaders = new LinkedHashMap<String, String>();
            for (SimpleProperty prop : oauthWebService.getAuthCodeForTokenHeaders())
            {
                if (prop.getName() != null && prop.getValue() != null)
                {
                    authCodeForTokenHeaders.put(prop.getName(), prop.getValue());
                }
                else
                {
                    throw new UnprocessableEntityException("Some input parameters are malformed.");
                }
            }

            Map<String, String> tokenRefreshHeaders = new LinkedHashMap<String, String>();
            for (SimpleProperty prop : oauthWebService.getTokenRefreshHeaders())
            {
                if (prop.getName() != null && prop.getValue() != null)
                {
                    tokenRefreshHeaders.put(prop.getName(), prop.getValue());
                }
                else
                {
                    throw new UnprocessableEntityException("Some input parameters are malformed.");
                }
            }

            // Prior clients are flattened into three parallel lists, so index i in each list
            // belongs to the same prior client. For example, two prior clients give three lists of
            // length two. An empty prior-client list gives three empty lists, and null fields are
            // added to the lists as they are.
            List<String> priorClientIDs = new ArrayList<String>();
            List<String> priorClientSecrets = new ArrayList<String>();
            List<Integer> priorClientStates = new ArrayList<Integer>();
            for (PriorClient priorClient : oauthWebService.getPriorClients())
            {
                priorClientIDs.add(priorClient.getClientID());
                priorClientSecrets.add(priorClient.getClientSecret());
                priorClientStates.add(priorClient.getClientState());
            }

            // The current client ID and secret are passed separately from the prior-client lists,
            // which come last in the argument list.
            return coreConn.createOAuthV2Service(oauthWebService.getType(),
                    oauthWebService.getDescription(),
                    oauthWebService.getHelpUrl(),
                    oauthWebService.getSourceWebServiceName(),
                    oauthWebService.getIsDerivedWebService(),
                    oauthWebService.getIsInstalledWebService(),
                    oauthWebService.getMarkdownDescription(),
                    oauthWebService.getConnectionDescription(),
                    oauthWebService.getMarkdownConnectionDescription(),
                    oauthWebService.getPackagePublisher(),
                    oauthWebService.getPackageName(),
                    oauthWebService.getIsPackage(),
                    oauthWebService.getVerifySslCertificateDefault(),
                    oauthWebService.getClientID(),
                    oauthWebService.getClientSecret(),
                    oauthWebService.getAuthorizationUrl(),
                    oauthWebService.getAuthCodeForTokenUrl(),
                    oauthWebService.getTokenRefreshUrl(),
                    oauthWebService.getTokenRefreshRequestFormat(),
                    oauthWebService.getRedirectUri(),
                    oauthWebService.getSupportHeaderAuthorization(),
                    oauthWebService.getSupportQueryStringAuthorization(),
                    oauthWebService.getClientSecretRequired(),
                    oauthWebService.getApiTokenItemName(),
                    oauthWebService.getUserAgent(),
                    authCodeForTokenHeaders,
                    tokenRefreshHeaders,
                    priorClientIDs,
                    priorClientSecrets,
                    priorClientStates);
        }
        else if (inputWebService instanceof OAuthV1WebService)
        {
        	OAuthV1WebService oAuthV1WebService = (OAuthV1WebService)inputWebService;

        	// OAuth v1 needs no maps or lists. The consumer key, consumer secret, request token
        	// URL, access token URL, authorization URL and callback URL are passed straight
        	// through.
        	return coreConn.createOAuthV1Service(oAuthV1WebService.getType(),
                    oAuthV1WebService.getDescription(),
                    oAuthV1WebService.getHelpUrl(),
                    oAuthV1WebService.getSourceWebServiceName(),
                    oAuthV1WebService.getIsDerivedWebService(),
                    oAuthV1WebService.getIsInstalledWebService(),
                    oAuthV1WebService.getMarkdownDescription(),
                    oAuthV1WebService.getConnectionDescription(),
                    oAuthV1WebService.getMarkdownConnectionDescription(),
                    oAuthV1WebService.getPackagePublisher(),
                    oAuthV1WebService.getPackageName(),
                    oAuthV1WebService.getIsPackage(),
                    oAuthV1WebService.getVerifySslCertificateDefault(),
                    oAuthV1WebService.getConsumerKey(),
                    oAuthV1WebService.getConsumerSecret(),
                    oAuthV1WebService.getRequestTokenUrl(),
                    oAuthV1WebService.getAccessTokenUrl(),
                    oAuthV1WebService.getAuthorizationUrl(),
                    oAuthV1WebService.getCallbackUrl());
        }
        else
        {
            // A null input also lands here, because instanceof is false for null, so the caller
            // receives null rather than an exception.
            return null;
        }
    }

    /**
     * Convert core web services to rest model web services
     *
     * @param inputWebService
     *      input web service in core model
     * @return
     *      rest web service
     */
    public static IWebService createRestWebService(IFMEWebService inputWebService)
    {
        // Interfaces are tested in the order basic, token, OAuth v2, OAuth v1, and the first match
        // decides which bean's static create receives the core object.
        if(inputWebService instanceof IFMEBasicService)
        {
            return BasicWebService.create(inputWebService);
        }
        else if (inputWebService instanceof IFMETokenService)
        {
            return TokenWebService.create(inputWebService);
        }
        else if (inputWebService instanceof IFMEOAuthV2Service)
        {
            return OAuthWebService.create(inputWebService);
        }
        else if (inputWebService instanceof IFMEOAuthV1Service)
        {
            return OAuthV1WebService.create(inputWebService);
        }
        else
        {
            // An unrecognised core service type or a null input yields null instead of throwing.
            return null;
        }
    }
}
