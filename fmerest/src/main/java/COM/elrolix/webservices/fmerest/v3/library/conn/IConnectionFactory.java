package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.EndpointConfiguration;

/**
 * Opens connections to the core on behalf of the current request's caller.
 */
public interface IConnectionFactory
{
	/** A new connection, signed in as the caller, to an endpoint of the core on the given host. */
	public AbstractConnection createConnection(String host, EndpointConfiguration.Endpoint endpoint) throws FMEServerException;
}
