package COM.elrolix.webservices.fmerest.v3.resources.cleanup;

/**
 * The configuration of the cleanup service, under {@code /cleanup/configuration}. It serves nothing yet:
 * its operations come with the cleanup configuration job.
 */
public class ConfigurationResource
{
	public ConfigurationResource()
	{
	}
}
