package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * What a request gives to replace an FME Server App: its settings and the token it runs with.
 */
@Marshal(name = "serverApp")
@ApiModel(value = "Update Server App")
public class UpdateServerApp extends UpdateServerAppBase
{
	private ServerAppToken token_;

	@ApiModelProperty(value = "Token the Server App runs the workspace with.")
	public ServerAppToken getToken() { return token_; }
	public void setToken(ServerAppToken token) { token_ = token; }
}
