package COM.elrolix.webservices.fmerest.v3.resources.cleanup;

/**
 * The configuration of the cleanup service, under {@code /cleanup/configuration}. It serves nothing yet.
 */
public class ConfigurationResource
{
	public ConfigurationResource()
	{
	}
}
