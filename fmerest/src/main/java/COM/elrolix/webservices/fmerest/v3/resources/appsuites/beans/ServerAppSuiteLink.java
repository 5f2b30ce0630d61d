package COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * A link of an FME Server App Suite.
 */
@Marshal(name = "link")
public class ServerAppSuiteLink
{
}
