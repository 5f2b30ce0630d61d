/*
 * A plain marshalable bean holding one earlier OAuth client's ID, secret and state.
 * OAuthWebService.create builds these from matching positions in three parallel lists, and the
 * no-argument constructor leaves all three fields null for setters to fill.
 */
package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Bean for prior OAuth clients
 *
 */
@Marshal
public class PriorClient {

  private String clientID_;
  private String clientSecret_;
  /**
   * Held as Integer, so it can be null here even though OAuthWebService.create always passes an
   * unboxed int.
   */
  private Integer clientState_;

  public PriorClient() {
  }

  public PriorClient(String clientID, String clientSecret, Integer clientState) {
    clientID_ = clientID;
    clientSecret_ = clientSecret;
    clientState_ = clientState;
  }

  @ApiModelProperty(value="The associated prior client IDs for this web service")
  public String getClientID() { return clientID_; }
  public void setClientID(String clientID) { clientID_ = clientID; }

  @ApiModelProperty(value="The associated prior client secrets for this web service")
  public String getClientSecret() { return clientSecret_; }
  public void setClientSecret(String clientSecret) { clientSecret_ = clientSecret; }

  @ApiModelProperty(value="The associated prior client states for this web service")
  public Integer getClientState() { return clientState_; }
  public void setClientState(Integer clientState) { clientState_ = clientState; }

}
