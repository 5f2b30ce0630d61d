package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

import COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans.ServerAppSuiteStyling;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * What a request gives to create or replace an FME Server App.
 */
public class UpdateServerAppBase
{
	private String description_;
	private String repository_;
	private String workspace_;
	private String service_;
	private boolean requireAuth_;
	private boolean runImmediately_;
	private List<String> authorizedRoles_;
	private List<IServerAppParameter> parameters_;
	private ServerAppSuiteStyling styling_;

	@ApiModelProperty(value = "Server App description.")
	public String getDescription() { return description_; }
	public void setDescription(String description) { description_ = description; }

	@ApiModelProperty(value = "Repository containing the workspace to run.", required = true)
	public String getRepository() { return repository_; }
	public void setRepository(String repository) { repository_ = repository; }

	@ApiModelProperty(value = "Workspace to run.", required = true)
	public String getWorkspace() { return workspace_; }
	public void setWorkspace(String workspace) { workspace_ = workspace; }

	@ApiModelProperty(value = "Service used to run the workspace.", required = true)
	public String getService() { return service_; }
	public void setService(String service) { service_ = service; }

	@ApiModelProperty(value = "Whether the Server App requires user authentication to run.")
	public boolean getRequireAuth() { return requireAuth_; }
	public void setRequireAuth(boolean requireAuth) { requireAuth_ = requireAuth; }

	@ApiModelProperty(value = "Whether the Server App runs immediately without showing the parameter form or description.")
	public boolean getRunImmediately() { return runImmediately_; }
	public void setRunImmediately(boolean runImmediately) { runImmediately_ = runImmediately; }

	@ApiModelProperty(value = "Roles that are authorized to run the Server App.")
	public List<String> getAuthorizedRoles() { return authorizedRoles_; }
	public void setAuthorizedRoles(List<String> authorizedRoles) { authorizedRoles_ = authorizedRoles; }

	@ApiModelProperty(value = "Published parameter values of the workspace.")
	public List<IServerAppParameter> getParameters() { return parameters_; }
	public void setParameters(List<IServerAppParameter> parameters) { parameters_ = parameters; }

	@ApiModelProperty(value = "Styling of the Server App.")
	public ServerAppSuiteStyling getStyling() { return styling_; }
	public void setStyling(ServerAppSuiteStyling styling) { styling_ = styling; }
}
