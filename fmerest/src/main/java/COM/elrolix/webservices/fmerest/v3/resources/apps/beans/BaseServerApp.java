/*
 * Gives a read-only view of an FME Server App for serialization. The constructor copies every
 * field from the server app object once. After that the getters only read the stored values,
 * except for the two date getters. Those format their Date on each call through FormattedDate, so
 * the dates are stored raw and output as strings. The class is abstract, so only subclasses are
 * instantiated.
 */
package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.UUID;

/**
 * Models FME Server App datastructure
 */
@Marshal(name = "serverApp")
public abstract class BaseServerApp
{
  private final String  name_;

  private final String  description_;

  private final String  repository_;

  private final String  workspace_;

  private final String  service_;

  /**
   * Both the identifier and the name of the app's token are kept, and each has its own getter.
   */
  private final UUID    tokenID_;

  private final String  tokenName_;

  /**
   * Token expiration, copied from the app object. It is formatted only when getExpirationDate is
   * called.
   */
  private final Date    expirationDate_;

  /**
   * Set from getIsEnabled. Per its getter's description, this reports whether the token is
   * enabled.
   */
  private final boolean enabled_;

  private final Date    lastSaveDate_;

  private final String  lastSaveUser_;

  private final boolean sharable_;

  private final boolean requireAuth_;

  private final boolean runImmediately_;

  /**
   * Takes a snapshot at construction. Later changes to the app object are not reflected, because
   * every field is final and the getters read only these copies.
   */
  public BaseServerApp(IFMEServerApp app)
  {
    name_ = app.getName();
    description_ = app.getDescription();
    repository_ = app.getRepository();
    workspace_ = app.getWorkspace();
    service_ = app.getService();
    tokenID_ = app.getTokenID();
    tokenName_ = app.getToken();
    expirationDate_ = app.getExpirationDate();
    enabled_ = app.getIsEnabled();
    lastSaveDate_ = app.getLastSaveDate();
    lastSaveUser_ = app.getLastSaveUser();
    // The app's isShareable value is exposed under the spelling getSharable.
    sharable_ = app.isShareable();
    requireAuth_ = app.requireAuthentication();
    runImmediately_ = app.runImmediately();
  }

  @ApiModelProperty(value = "Server App name.",
                    required = true)
  public String getName()
  {
    return name_;
  }

  @ApiModelProperty(value = "Server App description.")
  public String getDescription()
  {
    return description_;
  }

  @ApiModelProperty(value = "Repository containing the workspace to run.",
                    required = true)
  public String getRepository()
  {
    return repository_;
  }

  @ApiModelProperty(value = "Workspace to run.",
                    required = true)
  public String getWorkspace()
  {
    return workspace_;
  }

  @ApiModelProperty(value = "Service used to run the workspace.",
                    required = true)
  public String getService()
  {
    return service_;
  }

  @ApiModelProperty(value = "ID of the token used to run the workspace.",
                    required = true)
  public UUID getTokenID()
  {
    return tokenID_;
  }

  @ApiModelProperty(value = "Name of the token used to run the workspace.",
                    required = true)
  public String getTokenName()
  {
    return tokenName_;
  }

  @ApiModelProperty(value = "Expiration date/time of the token.",
                    required = true)
  public String getExpirationDate()
  {
    // Formats on every call. No formatted string is cached, so the output always matches
    // FormattedDate's current format.
    return FormattedDate.formatDateOutput(expirationDate_);
  }

  @ApiModelProperty(value = "Whether the token is enabled.",
                    required = true)
  public boolean getEnabled()
  {
    return enabled_;
  }

  @ApiModelProperty(value = "Date/time when the Server App was last saved.",
                    required = true)
  public String getLastSaveDate()
  {
    // Formatted the same way as the expiration date, through FormattedDate.formatDateOutput.
    return FormattedDate.formatDateOutput(lastSaveDate_);
  }

  @ApiModelProperty(value = "User that last saved the Server App.",
                    required = true)
  public String getLastSaveUser()
  {
    return lastSaveUser_;
  }

  @ApiModelProperty(value = "Whether the Server App is sharable or not",
                    required = true)
  public boolean getSharable()
  {
    return sharable_;
  }

  @ApiModelProperty(value = "Whether the Server App requires user authentication to run.",
                    required = true)
  public boolean getRequireAuth()
  {
    return requireAuth_;
  }

  @ApiModelProperty(value = "Whether the Server App runs immediately without showing the parameter form or description.",
                    required = true)
  public boolean getRunImmediately()
  {
    return runImmediately_;
  }
}
