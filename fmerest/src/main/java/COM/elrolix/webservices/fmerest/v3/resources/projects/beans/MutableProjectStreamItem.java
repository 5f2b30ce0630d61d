/*
 * Holds a stream's UUID as a settable bean seen through IProjectItem, built empty, from a UUID, or
 * from a server project item.
 */
package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "streamItem")
@ApiModel(value = "Stream Item")
public class MutableProjectStreamItem implements IProjectItem
{
    private String uuid_;

    public MutableProjectStreamItem()
    {

    }

    public MutableProjectStreamItem(String uuid)
    {
        uuid_ = uuid;
    }

    public MutableProjectStreamItem(IFMEProjectItem original)
    {
        // The server item's name becomes the UUID, and nothing else from the original is kept.
        uuid_ = original.getItemName();
    }

    @ApiModelProperty(value = "UUID of the stream.", required = true)
    public String getUuid()
    {
        return uuid_;
    }

    public void setUuid(String uuid)
    {
        uuid_ = uuid;
    }
}
