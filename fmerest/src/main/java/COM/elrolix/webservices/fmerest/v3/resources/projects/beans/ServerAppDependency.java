package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * The dependencies of a Server App.
 */
@Marshal(name = "appDependency")
@ApiModel("Server App Dependency")
public class ServerAppDependency {
    private final String name_;
    private final ProjectDependencies dependencies_;

    /**
     * Ctor.
     * @param name The Server App name.
     * @param dependencies The dependencies.
     */
    public ServerAppDependency(final String name, final ProjectDependencies dependencies) {
        name_ = name;
        dependencies_ = dependencies;
    }

    @ApiModelProperty(value = "Name of the Server App.", required = true)
    public String getName() {
        return name_;
    }

    @ApiModelProperty(value = "Dependencies of the Server App.")
    public ProjectDependencies getDependencies() {
        return dependencies_;
    }
}
