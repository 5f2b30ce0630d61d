package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Models an FME Server App as its administrators see it.
 */
@Marshal(name = "serverApp")
public class ServerApp extends BaseServerApp
{
  private final String owner_;

  public ServerApp(IFMEServerApp app) throws FMEServerException
  {
    super(app);
    owner_ = app.getOwner();
  }

  @ApiModelProperty(value = "Owner of the Server App.",
                    required = true)
  public String getOwner()
  {
    return owner_;
  }
}
