package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.fmeserver.OutboundProxy;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;

/**
 * A connection to the server's configuration that doesn't require authentication.
 */
public class AnonymousConfigConnection extends AbstractConnection
{
	public AnonymousConfigConnection( IFMEServerSession session )
	{
		super( session );
	}

	/** The proxy the server sends its outbound HTTP requests through (the settings HTTP_PROXY_HOST, HTTP_PROXY_PORT). */
	public IFMEProxyConfig getProxyConfig()
	{
		return OutboundProxy.configured();
	}
}
