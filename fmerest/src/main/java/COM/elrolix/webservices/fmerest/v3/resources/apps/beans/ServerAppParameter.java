package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Models FME Server App's Parameter of a single value.
 */
@Hide
@ApiModel(parent = IServerAppParameter.class,
          value = "Server App Parameter")
public class ServerAppParameter extends BaseServerAppParameter
{
  private String value_;

  /** Marshaling constructor */
  public ServerAppParameter()
  {
  }

  @Marshal
  @ApiModelProperty(value = "Value of the published parameter",
                    required = true)
  public String getValue()
  {
    return value_;
  }

  public void setValue(String value)
  {
    value_ = value;
  }

  @Override
  public String rawValue()
  {
    return value_;
  }
}
