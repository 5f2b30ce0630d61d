package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Represents the dependency on a path in a resource connection.
 */
@Marshal(name = "resourcePathDependency")
@ApiModel("Resource Path Dependency")
public class ResourcePathDependency {
    private final String name_;
    private final String path_;

    /**
     * Ctor.
     * @param name Resource connection name.
     * @param path Path in the resource connection.
     */
    public ResourcePathDependency(final String name, final String path) {
        name_ = name;
        path_ = path;
    }

    @ApiModelProperty(value = "Name of the resource connection.", required = true)
    public String getName() {
        return name_;
    }

    @ApiModelProperty(value = "Path in the resource connection.", required = true)
    public String getPath() {
        return path_;
    }
}
