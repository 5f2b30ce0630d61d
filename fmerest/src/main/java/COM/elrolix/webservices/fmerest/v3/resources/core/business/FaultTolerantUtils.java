package COM.elrolix.webservices.fmerest.v3.resources.core.business;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.transformation.IFMEEngineManagerNodeInfo;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.IConnectionFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Reaches every core node of a fault-tolerant server: the core runs on each engine manager node.
 */
public class FaultTolerantUtils
{
	private FaultTolerantUtils()
	{
	}

	/** The names of the engine manager nodes. */
	public static List<String> getEngineManagerNodeNames(AnonymousCoreConnection internalConn) throws FMEServerException
	{
		List<String> names = new ArrayList<String>();
		for (IFMEEngineManagerNodeInfo node : internalConn.getEngineManagerNodes())
			names.add(node.getName());
		return names;
	}

	/**
	 * A connection, as the caller, to the core of each node: the caller's own connection for this host, a new one
	 * for each other node.
	 */
	public static List<CoreConnection> connectToAllCoreNodes(AnonymousCoreConnection internalConn, CoreConnection conn, IConnectionFactory factory)
			throws FMEServerException
	{
		Application app = Application.getSingleton();
		List<CoreConnection> connections = new ArrayList<CoreConnection>();
		for (String node : getEngineManagerNodeNames(internalConn))
		{
			if (node.equalsIgnoreCase(app.host))
				connections.add(conn);
			else
				connections.add((CoreConnection) factory.createConnection(node, app.endpoints.core));
		}
		return connections;
	}
}
