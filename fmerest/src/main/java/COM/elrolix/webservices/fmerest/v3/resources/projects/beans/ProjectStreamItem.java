package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * A stream item in a project package.
 */
@Marshal(name = "streamItem")
@ApiModel("Stream Item")
public class ProjectStreamItem implements IProjectItem {

    /**
     * UUID of the stream.
     */
    private String uuid_;

    /**
     * Stream name.
     */
    private String name_;

    /**
     * Default ctor.
     */
    public ProjectStreamItem() {
        // empty
    }

    /**
     * Gets an instance for a given name and UUID.
     *
     * @param name The name of the stream.
     * @param uuid The uuid of the stream.
     */
    public ProjectStreamItem(final String name, final String uuid) {
        // Both values are stored as given, with no check for null or format.
        name_ = name;
        uuid_ = uuid;
    }


    /**
     * Gets an instance for a given project item.
     *
     * @param original The original project item.
     */
    public ProjectStreamItem(final IFMEProjectItem original) {
        // The name comes from getScope() and the UUID from getItemName(). The original must be
        // non-null because it is dereferenced directly.
        name_ = original.getScope();
        uuid_ = original.getItemName();
    }

    /**
     * Returns the UUID of the stream.
     *
     * @return The UUID of the stream.
     */
    @ApiModelProperty(value = "UUID of the stream.", required = true)
    public String getUuid() {
        return uuid_;
    }

    /**
     * Sets the UUID of the stream.
     *
     * @param uuid The UUID of the stream.
     */
    public void setUuid(final String uuid) {
        uuid_ = uuid;
    }

    /**
     * Marked required, yet the no-argument constructor leaves it null until setName is called.
     */
    @ApiModelProperty(value = "Name of the stream.", required = true)
    public String getName() {
        return name_;
    }

    /**
     * With the default constructor, this lets the bean be filled one field at a time.
     */
    public void setName(final String name) {
        name_ = name;
    }
}
