package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Represents the dependency of a resource connection.
 */
@Marshal(name = "resourceConnectionItem")
@ApiModel("Resource Connection Item")
public class ResourceConnectionDependency {
    /**
     * Set once in the constructor. There is no setter, so the name cannot change after creation.
     */
    private final String resourceName_;

    /**
     * Ctor.
     * @param resourceName Resource connection name.
     */
    public ResourceConnectionDependency(final String resourceName) {
        // Stored as given, null included.
        resourceName_ = resourceName;
    }

    /**
     * Gets the name of the resource connection.
     *
     * @return The resource connection name.
     */
    @ApiModelProperty(value = "Resource connection name.", required = true)
    public String getName() {
        return resourceName_;
    }
}
