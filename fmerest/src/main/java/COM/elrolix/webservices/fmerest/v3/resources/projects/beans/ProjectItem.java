package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "item")
@ApiModel(value = "Project Item")
public class ProjectItem implements IProjectItem
{
	private String name_;

	public ProjectItem()
	{
	}

	public ProjectItem(String name)
	{
		name_ = name;
	}

	public ProjectItem(IFMEProjectItem original)
	{
		name_ = original.getItemName();
	}

	@ApiModelProperty(value = "Name of the item.", required = true)
	public String getName()
	{
		return name_;
	}

	public void setName(String name)
	{
		name_ = name;
	}
}
