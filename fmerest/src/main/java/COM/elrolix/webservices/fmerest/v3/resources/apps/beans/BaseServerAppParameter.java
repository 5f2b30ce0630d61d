package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Base of the FME Server App parameters: the parameter's name and how the app uses it; subclasses hold the value.
 */
public abstract class BaseServerAppParameter implements IServerAppParameter
{
  private String  name_;

  private boolean showInApp_;

  private boolean useDefaultValue_;

  /** Marshaling constructor */
  protected BaseServerAppParameter()
  {
  }

  protected BaseServerAppParameter(String name,
                                   boolean showInApp,
                                   boolean useDefaultValue)
  {
    name_ = name;
    showInApp_ = showInApp;
    useDefaultValue_ = useDefaultValue;
  }

  @Override
  @ApiModelProperty(value = "Name of the published parameter",
                    required = true)
  public String getName()
  {
    return name_;
  }

  public void setName(String name)
  {
    name_ = name;
  }

  @Override
  @ApiModelProperty(value = "Whether the Server App shows the parameter")
  public boolean getShowInApp()
  {
    return showInApp_;
  }

  public void setShowInApp(boolean showInApp)
  {
    showInApp_ = showInApp;
  }

  @Override
  @ApiModelProperty(value = "Whether the workspace's default value is used instead of the value")
  public boolean getUseDefaultValue()
  {
    return useDefaultValue_;
  }

  public void setUseDefaultValue(boolean useDefaultValue)
  {
    useDefaultValue_ = useDefaultValue;
  }
}
