package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * What a request gives to create an FME Server App: its name, settings and token.
 */
@Marshal(name = "serverApp")
@ApiModel(value = "Add Server App")
public class AddServerApp extends UpdateServerApp
{
	private String name_;

	@ApiModelProperty(value = "Server App name.", required = true)
	public String getName() { return name_; }
	public void setName(String name) { name_ = name; }
}
