package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogStatus;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "status")
public class Status
{
    @ApiModelProperty(value = "Whether the workflow is enabled", required = true)
    public boolean enabled;

    @ApiModelProperty(value = "Errors logged since the workflow was last enabled", required = true)
    public long errors;

    @ApiModelProperty(value = "Warnings logged since the workflow was last enabled", required = true)
    public long warnings;

    public static Status create(IFMEAutomationLogStatus original)
    {
        Status status = new Status();
        status.enabled = original.isEnabled();
        status.errors = original.getErrors();
        status.warnings = original.getWarnings();
        return status;
    }
}
