package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

/**
 * The disk space watch of the cleanup service.
 */
public class CleanupConfig
{
	/** What the watch does when free space runs low; the constants are those of IFMECleanupConfig.CleanupConfigOp. */
	public enum CleanupConfigOperation
	{
	}
}
