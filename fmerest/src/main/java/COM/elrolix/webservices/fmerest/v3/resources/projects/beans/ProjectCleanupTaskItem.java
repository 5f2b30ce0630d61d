package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "cleanupTaskItem")
@ApiModel(value = "Project Cleanup Task Item")
public class ProjectCleanupTaskItem implements IProjectItem
{
	private String category_;
	private String name_;

	public ProjectCleanupTaskItem()
	{
	}

	public ProjectCleanupTaskItem(String category, String name)
	{
		category_ = category;
		name_ = name;
	}

	public ProjectCleanupTaskItem(IFMEProjectItem original)
	{
		category_ = original.getScope();
		name_ = original.getItemName();
	}

	@ApiModelProperty(value = "Category of the cleanup task.", required = true)
	public String getCategory()
	{
		return category_;
	}

	public void setCategory(String category)
	{
		category_ = category;
	}

	@ApiModelProperty(value = "Name of the cleanup task.", required = true)
	public String getName()
	{
		return name_;
	}

	public void setName(String name)
	{
		name_ = name;
	}
}
