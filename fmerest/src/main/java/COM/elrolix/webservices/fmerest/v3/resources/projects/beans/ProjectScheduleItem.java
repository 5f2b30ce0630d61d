package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "scheduleItem")
@ApiModel(value = "Project Schedule Item")
public class ProjectScheduleItem implements IProjectItem
{
	private String category_;
	private String name_;

	public ProjectScheduleItem()
	{
	}

	public ProjectScheduleItem(String category, String name)
	{
		category_ = category;
		name_ = name;
	}

	public ProjectScheduleItem(IFMEProjectItem original)
	{
		category_ = original.getScope();
		name_ = original.getItemName();
	}

	@ApiModelProperty(value = "Category of the schedule.", required = true)
	public String getCategory()
	{
		return category_;
	}

	public void setCategory(String category)
	{
		category_ = category;
	}

	@ApiModelProperty(value = "Name of the schedule.", required = true)
	public String getName()
	{
		return name_;
	}

	public void setName(String name)
	{
		name_ = name;
	}
}
