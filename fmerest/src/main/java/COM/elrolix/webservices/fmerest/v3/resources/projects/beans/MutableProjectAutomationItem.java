package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "automationItem")
@ApiModel(value = "Automation Item")
public class MutableProjectAutomationItem implements IProjectItem
{
    private String uuid_;

    public MutableProjectAutomationItem()
    {

    }

    public MutableProjectAutomationItem(String uuid)
    {
        uuid_ = uuid;
    }

    public MutableProjectAutomationItem(IFMEProjectItem original)
    {
        uuid_ = original.getItemName();
    }

    @ApiModelProperty(value = "UUID of the automation.", required = true)
    public String getUuid()
    {
        return uuid_;
    }

    public void setUuid(String uuid)
    {
        uuid_ = uuid;
    }
}
