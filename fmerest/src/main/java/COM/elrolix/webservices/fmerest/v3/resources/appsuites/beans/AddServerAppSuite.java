package COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * What a request gives to create an FME Server App Suite: its name and what replacing one gives.
 */
@Marshal(name = "serverAppSuite")
public class AddServerAppSuite extends UpdateServerAppSuite
{
	@ApiModelProperty(value = "Server App Suite name.", required = true)
	public String name;
}
