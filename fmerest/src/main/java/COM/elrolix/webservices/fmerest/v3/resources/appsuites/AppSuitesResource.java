package COM.elrolix.webservices.fmerest.v3.resources.appsuites;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuite;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.resources.apps.AppsResource;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.SystemTempFile;

import java.io.IOException;

import javax.servlet.ServletContext;

/**
 * FME Server App Suites.
 */
public class AppSuitesResource
{
	/**
	 * Fetches the icon of the app suite into the temporary file, or the default icon if the suite has none.
	 */
	public static void getServerAppSuiteIcon(ServletContext context, AnonymousCoreConnection conn, String name,
			String sharedResourceName, SystemTempFile tempFile) throws FMEServerException, IOException
	{
		try
		{
			conn.getServerAppSuiteFile(name, IFMEServerAppSuite.FileType.ICON, sharedResourceName,
					tempFile.getResourcePath());
		}
		catch (FMEServerException e)
		{
			if (e.getExceptionType() == FMEServerExceptionType.NOT_FOUND &&
					conn.serverAppSuiteExists(name))
			{
				AppsResource.loadDefaultServerIcon(context, tempFile);
			}
			else
			{
				throw e;
			}
		}
	}
}
