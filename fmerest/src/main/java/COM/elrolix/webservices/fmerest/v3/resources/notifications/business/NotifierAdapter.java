package COM.elrolix.webservices.fmerest.v3.resources.notifications.business;

import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;

/**
 * The connections a subscription's sub-resources work through.
 */
public class NotifierAdapter
{
	private final NotifierConnection conn_;
	private final CoreConnection coreConn_;

	public NotifierAdapter(NotifierConnection conn, CoreConnection coreConn)
	{
		conn_ = conn;
		coreConn_ = coreConn;
	}
}
