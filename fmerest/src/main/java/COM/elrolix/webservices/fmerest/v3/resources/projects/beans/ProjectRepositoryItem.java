package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "repositoryItem")
@ApiModel(value = "Project Repository Item")
public class ProjectRepositoryItem implements IProjectItem
{
	private String repositoryName_;
	private String name_;

	public ProjectRepositoryItem()
	{
	}

	public ProjectRepositoryItem(String repositoryName, String name)
	{
		repositoryName_ = repositoryName;
		name_ = name;
	}

	public ProjectRepositoryItem(IFMEProjectItem original)
	{
		repositoryName_ = original.getScope();
		name_ = original.getItemName();
	}

	@ApiModelProperty(value = "Name of the repository.", required = true)
	public String getRepositoryName()
	{
		return repositoryName_;
	}

	public void setRepositoryName(String repositoryName)
	{
		repositoryName_ = repositoryName;
	}

	@ApiModelProperty(value = "Name of the item in the repository.", required = true)
	public String getName()
	{
		return name_;
	}

	public void setName(String name)
	{
		name_ = name;
	}
}
