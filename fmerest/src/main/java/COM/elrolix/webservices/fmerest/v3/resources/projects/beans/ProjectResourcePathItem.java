package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "resourcePathItem")
@ApiModel(value = "Project Resource Path Item")
public class ProjectResourcePathItem implements IProjectItem
{
	private String name_;
	private String path_;

	public ProjectResourcePathItem()
	{
	}

	public ProjectResourcePathItem(String name, String path)
	{
		name_ = name;
		path_ = path;
	}

	public ProjectResourcePathItem(IFMEProjectItem original)
	{
		name_ = original.getScope();
		path_ = original.getItemName();
	}

	@ApiModelProperty(value = "Name of the resource connection.", required = true)
	public String getName()
	{
		return name_;
	}

	public void setName(String name)
	{
		name_ = name;
	}

	@ApiModelProperty(value = "Path in the resource connection.", required = true)
	public String getPath()
	{
		return path_;
	}

	public void setPath(String path)
	{
		path_ = path;
	}
}
