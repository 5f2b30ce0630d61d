package COM.elrolix.webservices.fmerest.v3.library.conn.impl;

import COM.elrolix.fmeserver.api.FMEServer;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Opens the web service's sessions with the core. Every session gets the server's connection
 * settings in its directives; the caller's credential directives (none for an anonymous session)
 * are added to them. The server's own anonymous connections are kept and shared until the pool
 * expiry has passed; a replaced one is closed when its successor is replaced in turn, so that the
 * requests that took it before it expired can finish with it.
 */
public class ConnectionFactory
{
	/** A kept connection and when it is to be replaced. */
	private static class Pooled
	{
		final AbstractConnection connection;
		final long expires;

		Pooled(AbstractConnection connection, long expires)
		{
			this.connection = connection;
			this.expires = expires;
		}
	}

	private final long expiryMillis_;
	private final String host_;
	private final Map<String, String> settings_ = new HashMap<String, String>();
	private final Map<EndpointConfiguration.Endpoint, Pooled> internal_ = new HashMap<EndpointConfiguration.Endpoint, Pooled>();
	private final Map<EndpointConfiguration.Endpoint, Pooled> replaced_ = new HashMap<EndpointConfiguration.Endpoint, Pooled>();

	/**
	 * @param poolExpiry seconds a shared connection is kept
	 * @param host the core's host name
	 */
	public ConnectionFactory(long poolExpiry, String host, String securityCluster, String resourcePath, Locale locale, String portPool)
	{
		expiryMillis_ = TimeUnit.SECONDS.toMillis(poolExpiry);
		host_ = host;
		setting("SECURITY_FME_SERVER_CLUSTER", securityCluster);
		setting("RESOURCE_PATH", resourcePath);
		setting("LOCALE", locale == null ? null : locale.toLanguageTag());
		setting("FME_SERVER_PORT_POOL", portPool);
	}

	private void setting(String key, String value)
	{
		if (value != null)
			settings_.put(key, value);
	}

	/**
	 * The server's own anonymous core connection to the endpoint: shared, not to be closed by the caller.
	 */
	public synchronized AbstractConnection createInternal(EndpointConfiguration.Endpoint endpoint) throws FMEServerException
	{
		long now = System.currentTimeMillis();
		Pooled pooled = internal_.get(endpoint);
		if (pooled == null || now >= pooled.expires)
		{
			Pooled retired = pooled == null ? null : replaced_.put(endpoint, pooled);
			if (retired != null)
				retired.connection.close();
			pooled = new Pooled(connect(host_, endpoint, Collections.<String, String>emptyMap(), AnonymousCoreConnection::new), now + expiryMillis_);
			internal_.put(endpoint, pooled);
		}
		return pooled.connection;
	}

	/**
	 * Opens a session with an endpoint of the core on the host, signed in with the credential
	 * directives, and wraps it in a connection of the given kind.
	 */
	public <C extends AbstractConnection> C connect(String host, EndpointConfiguration.Endpoint endpoint, Map<String, String> credential,
			Function<IFMEServerSession, C> kind) throws FMEServerException
	{
		Map<String, String> directives = new HashMap<String, String>(settings_);
		directives.putAll(credential);

		IFMEServerSession session = FMEServer.createServerSession();
		try
		{
			session.init(session.createServerConnectionInfo(host, endpoint.port, directives), directives);
			return kind.apply(session);
		}
		catch (FMEServerException | RuntimeException e)
		{
			session.close();
			throw e;
		}
	}
}
