package COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * What a request gives to replace an FME Server App Suite.
 */
@Marshal(name = "serverAppSuite")
public class UpdateServerAppSuite
{
	@ApiModelProperty(value = "Server App Suite description.")
	public String description;

	@ApiModelProperty(value = "Whether the Server App Suite requires user authentication.")
	public boolean requireAuth;

	@ApiModelProperty(value = "Roles that are authorized to use this server app suite.")
	public List<String> authorizedRoles;

	@ApiModelProperty(value = "Server App Suite styling.")
	public ServerAppSuiteStyling styling;

	@ApiModelProperty(value = "Server App Suite links.")
	public List<ServerAppSuiteLink> links;
}
