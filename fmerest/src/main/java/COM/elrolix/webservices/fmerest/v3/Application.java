/*
 * Loads server settings from a properties file in the servlet context and turns them into one
 * shared, read-only configuration object. It reads the host, version, build, token provider and a
 * client-address flag, and it reads endpoint ports, replacing missing or bad values with the
 * defaults. It also sets the long-poll interval, builds the ConnectionFactory, takes the
 * MessageLogger from the servlet context and creates three health checks. create must run first.
 * It stores the instance as a servlet context attribute, and the constructor also stores it in a
 * static field, so the two getSingleton overloads read from different places.
 */
package COM.elrolix.webservices.fmerest.v3;

import COM.elrolix.utility.MessageLogger;
import COM.elrolix.utility.i18n.FMEResourceUtil;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.ConnectionFactory;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.EndpointConfiguration;
import COM.elrolix.webservices.fmerest.v3.resources.healthcheck.HealthCheck;
import COM.elrolix.webservices.fmerest.v3.resources.healthcheck.beans.HealthCheckType;
import COM.elrolix.webservices.fmerest.v3.resources.healthcheck.beans.HealthInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

import org.apache.commons.lang.math.NumberUtils;

/**
 *  Abstraction of servlet-specific configuration. Mediation between global server object model
 *  technologies (singletons, messaging and other global registries) and the web services framework.
 *
 */
public class Application implements Serializable
{
	/**
	 * Assigned at the start of the constructor, so it holds the most recently constructed instance
	 * and stays null until create has run.
	 */
	private static Application singleton;
    /** the server host name */
    public final String host;
 
    /** the application-tier server version */
    public final String version;

    /** the application-tier server build number */
    public final String build;

    /** rest service authentication and authorization tokens */
    public final String tokenprovider;

    /** security : enable client address */
    public final boolean enableClientAddr;
    
    /** ports of the server endpoints */
	public final EndpointConfiguration endpoints = new EndpointConfiguration();

    /** mediates connections, coordinates connection scarcity, sharing, etc. **/
	public final ConnectionFactory factory;

	/** to log server messages **/
	public final MessageLogger messageLogger;
	
    /** long poller; time interval **/
    public final int longPollInterval;

    /** server configuration loaded from the properties file **/
    private final Properties props;

    /**
     * Three separate HealthCheck objects share the same logger, and getHealthInfo picks one of
     * them by the requested type.
     */
    private final HealthCheck readinessHealthCheck_;
    private final HealthCheck livenessHealthCheck_;
    private final HealthCheck simpleHealthCheck_;


    /**
     * Only create calls this constructor. String settings whose keys are missing are stored as
     * null.
     */
    private Application( Properties props, ServletContext sc )
    {
    	singleton = this;
        this.props = props;
        this.version = props.getProperty( "SERVER_VERSION" );
        this.build = props.getProperty( "BUILD_STRING" );
        String resourcePath = props.getProperty( "RESOURCE_PATH" );
        host = props.getProperty( "SERVER_NAME" );
        String securityCluster = props.getProperty( "SECURITY_FME_SERVER_CLUSTER" );
        Locale locale = FMEResourceUtil.getFMELocale( props.getProperty( "LOCALE_CONFIG_PATH" ) );
        tokenprovider = props.getProperty( "TOKEN_PROVIDER" );
        // A missing key gives "false". parseBoolean returns true only for "true" in any letter
        // case, so a value such as "yes" leaves the flag off.
        enableClientAddr = Boolean.parseBoolean( props.getProperty( "SECURE_CLIENT_ADDRESS", Boolean.valueOf(false).toString() ) );
		// missing or invalid port values fall back to the endpoint defaults
		endpoints.core.port = configurePort( "SERVER_PORT", props, endpoints.core.port );
		endpoints.notifier.port = configurePort( "NOTIFIER_REQUEST_PORT", props, endpoints.notifier.port );
		endpoints.relayer.port = configurePort( "RELAYER_REQUEST_PORT", props, endpoints.relayer.port );
		endpoints.scheduler.port = configurePort( "SCHEDULER_PORT", props, endpoints.scheduler.port );
		endpoints.cmp.port = configurePort( "MOUNT_POINT_REQUEST_PORT", props, endpoints.cmp.port );
		endpoints.configurator.port = configurePort( "CONFIGURATION_REQUEST_PORT", props, endpoints.configurator.port );
		// The deployment port is a plain field of the endpoint configuration and is assigned
		// directly, unlike the other endpoints, which each set a nested port.
		endpoints.deployment = configurePort( "DEPLOYMENT_PORT", props, endpoints.deployment);
		endpoints.namedconnection.port = configurePort( "NAMED_CONNECTION_REQUEST_PORT", props, endpoints.namedconnection.port );
	
		// toInt returns 45 when the value is absent or not an integer. For example, "60" gives 60
		// and "abc" gives 45.
		longPollInterval = NumberUtils.toInt( props.getProperty( "LONG_POLL_INTERVAL" ), 45 );

		// The pool expiry falls back to 0 when the key is missing or is not a valid long.
		factory = new ConnectionFactory( 
			propNum( props, "CONNECTION_POOL_EXPIRY", 0l ),
			host,
			securityCluster,
			resourcePath,
			locale,
			props.getProperty( "FME_SERVER_PORT_POOL" ) );

		// The logger must already be stored in the servlet context under the MessageLogger class
		// name before create runs. If it is not there, getAttribute returns null and that null is
		// passed to each HealthCheck.
		messageLogger = (MessageLogger)sc.getAttribute(MessageLogger.class.getName());

		readinessHealthCheck_ = new HealthCheck( messageLogger );
		livenessHealthCheck_ = new HealthCheck( messageLogger );
		simpleHealthCheck_ = new HealthCheck( messageLogger );
    }

    /** Get an application-wide property value **/
    public String getProperty( String key )
	{
		return props.getProperty( key );
	}

	/**
	 * Returns all application-wide properties.
	 **/
	public Properties getProperties()
	{
		// Returns the live Properties object rather than a copy, so a caller's changes show up in
		// later getProperty calls.
		return props;
	}
	
	/**
	 *  Returns the health info from the appropriate health check object.
	 **/
	public HealthInfo getHealthInfo (HealthCheckType healthCheckType)
	{
		// A null type makes the enum switch throw NullPointerException.
		switch (healthCheckType)
		{
			case READY:
			{
				return readinessHealthCheck_.getHealthInfo(healthCheckType);
			}
			case LIVE:
			{
				return livenessHealthCheck_.getHealthInfo(healthCheckType);
			}
			// Any type other than READY or LIVE also ends here, and the simple check is always
			// asked for SIMPLE whatever type was passed.
			case SIMPLE:
			default:
			{
				return simpleHealthCheck_.getHealthInfo(HealthCheckType.SIMPLE); // assume default is simple.
			}
		}
	}

	/**
	 * Returns the parsed port, or returns defaultt unchanged when parsing throws, after logging a
	 * warning that names the key and the fallback. For example, SERVER_PORT=abc leaves the
	 * endpoint's preset port in place.
	 */
	private static int configurePort( String sPropertyName, Properties properties, int defaultt )
	{
    	try
	    {
			defaultt = Integer.parseInt( properties.getProperty( sPropertyName ) );
	    } 
	    catch( NullPointerException e ) 
	    {
			Logger.getLogger( Application.class.getName() ).warning( MessageFormat.format( "No port specified for \"{0}\" using default value {1}", sPropertyName, defaultt ) );
		}
	    catch( NumberFormatException e ) 
	    {
			Logger.getLogger( Application.class.getName() ).warning( MessageFormat.format( "Port invalid for \"{0}\" using default value {1}", sPropertyName, defaultt ) );
		}
		
		return defaultt;
    }


    /**
     * Long.parseLong throws NumberFormatException for both null and bad text, and either exception
     * returns nDefault. For example, "30000" gives 30000L and a missing key gives nDefault.
     */
    private long propNum( Properties props, String sKey, long nDefault )
    {
    	try 
    	{
    		return Long.parseLong(props.getProperty(sKey));
		} 
		catch (NullPointerException | NumberFormatException e) 
		{
			return nDefault;
		}
    }

	/**
	 * try-with-resources closes the stream once load finishes. A second call replaces both the
	 * context attribute and the static instance.
	 */
	public static void create( ServletContext sc, String sFileName ) throws IOException
	{
		Properties props = new Properties();
		try ( InputStream in = sc.getResourceAsStream( sFileName ) )
		{
			props.load( in );
		}
		sc.setAttribute( Application.class.getName(), new Application( props, sc ) );
	}
	
	/**
	 * Returns null if create has not run for this servlet context.
	 */
	public static Application getSingleton( ServletContext sc )
	{
		return  (Application) sc.getAttribute( Application.class.getName() );
	}
	/**
	 * Returns the last constructed instance no matter which servlet context it came from.
	 */
	public static Application getSingleton( )
	{
		return  singleton;
	}
}
