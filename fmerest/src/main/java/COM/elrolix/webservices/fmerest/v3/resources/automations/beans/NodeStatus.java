package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.IFMEAutomationNodeStatus;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

@Marshal(name = "nodeStatus")
public class NodeStatus
{
    @ApiModelProperty(value = "Whether the node is valid", required = true)
    public boolean valid;

    @ApiModelProperty(value = "Why the node is not valid", required = true)
    public List<String> messages;

    public static NodeStatus create(IFMEAutomationNodeStatus original)
    {
        NodeStatus status = new NodeStatus();
        status.valid = original.isValid();
        status.messages = new ArrayList<>(original.getMessages());
        return status;
    }
}
