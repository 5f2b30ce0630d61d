package COM.elrolix.webservices.fmerest.v3.resources.appsuites.utils;

import COM.elrolix.fmeserver.api.apps.IFMEServerAppStyling;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuite;
import COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans.ServerAppSuiteLink;

import java.util.List;

/**
 * Turns the app suite beans into the core's form.
 */
public class ServerAppSuiteUtils
{
	/** An app suite as the core takes it. */
	public record Suite(String name, String description, boolean requireAuth, List<String> authorizedRoles,
			IFMEServerAppStyling styling, List<ServerAppSuiteLink> links) implements IFMEServerAppSuite
	{
		@Override
		public String getName()
		{
			return name;
		}

		@Override
		public IFMEServerAppStyling getStyling()
		{
			return styling;
		}
	}

	public static IFMEServerAppSuite toJavaApi(String name, String description, boolean requireAuth, List<String> authorizedRoles,
			IFMEServerAppStyling styling, List<ServerAppSuiteLink> links)
	{
		return new Suite(name, description, requireAuth, authorizedRoles == null ? List.of() : authorizedRoles, styling,
				links == null ? List.of() : links);
	}
}
