package COM.elrolix.webservices.fmerest.v3.resources.management.beans;

/**
 * A queue node: its name and where it listens.
 */
public interface IQueueNodeInfo
{
	String getName();

	String getHost();

	int getPort();
}
