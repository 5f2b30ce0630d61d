package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Map;

@Marshal(name = "validation")
public class NodeValidation
{
    @ApiModelProperty(value = "The node to validate", required = true)
    public CanvasNode object;

    @ApiModelProperty("Global keys of the workflow")
    public Map<String, String> globals;

    @ApiModelProperty("ID of the workflow the node belongs to")
    public String id;

    @ApiModelProperty("Owner of the workflow")
    public String name;
}
