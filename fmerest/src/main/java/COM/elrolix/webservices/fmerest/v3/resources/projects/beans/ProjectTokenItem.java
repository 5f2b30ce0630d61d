package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "tokenItem")
@ApiModel(value = "Project Token Item")
public class ProjectTokenItem implements IProjectItem
{
	private String userName_;
	private String name_;

	public ProjectTokenItem()
	{
	}

	public ProjectTokenItem(String userName, String name)
	{
		userName_ = userName;
		name_ = name;
	}

	public ProjectTokenItem(IFMEProjectItem original)
	{
		userName_ = original.getScope();
		name_ = original.getItemName();
	}

	@ApiModelProperty(value = "User that owns the token.", required = true)
	public String getUserName()
	{
		return userName_;
	}

	public void setUserName(String userName)
	{
		userName_ = userName;
	}

	@ApiModelProperty(value = "Name of the token.", required = true)
	public String getName()
	{
		return name_;
	}

	public void setName(String name)
	{
		name_ = name;
	}
}
