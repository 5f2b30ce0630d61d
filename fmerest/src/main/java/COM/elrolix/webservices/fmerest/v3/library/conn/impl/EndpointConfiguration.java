package COM.elrolix.webservices.fmerest.v3.library.conn.impl;

/**
 * The ports of the core's endpoints. The start sets them from the settings; these are the
 * defaults for those it leaves out.
 */
public class EndpointConfiguration
{
	/** An endpoint of the core. */
	public static class Endpoint
	{
		public int port;

		Endpoint(int port)
		{
			this.port = port;
		}
	}

	/** repositories, jobs, security, apps ... */
	public final Endpoint core = new Endpoint(7071);

	public final Endpoint notifier = new Endpoint(7072);

	public final Endpoint relayer = new Endpoint(7075);

	public final Endpoint scheduler = new Endpoint(7073);

	/** mount points (shared resources) */
	public final Endpoint cmp = new Endpoint(7079);

	public final Endpoint configurator = new Endpoint(7077);

	public final Endpoint namedconnection = new Endpoint(7069);

	/** the web deployment's port */
	public int deployment = 80;
}
