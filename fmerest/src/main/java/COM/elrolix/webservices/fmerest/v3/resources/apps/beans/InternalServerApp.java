package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * Models an FME Server App as its page runs it (for internal use): read with its token decrypted.
 */
@Marshal(name = "serverApp")
public class InternalServerApp extends BaseServerApp
{
  public InternalServerApp(IFMEServerApp app)
  {
    super(app);
  }
}
