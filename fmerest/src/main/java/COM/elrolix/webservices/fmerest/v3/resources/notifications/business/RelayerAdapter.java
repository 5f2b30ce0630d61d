package COM.elrolix.webservices.fmerest.v3.resources.notifications.business;

import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;

/**
 * The connection a publication's sub-resources work through.
 */
public class RelayerAdapter
{
	private final RelayerConnection conn_;

	public RelayerAdapter(RelayerConnection conn)
	{
		conn_ = conn;
	}
}
