package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * The dependencies of a workspace.
 */
@Marshal(name = "workspaceDependency")
@ApiModel("Workspace Dependency")
public class WorkspaceDependency {
    private final String repository_;
    private final String name_;
    /**
     * All three fields are final and set only in the constructor, so the bean is read-only once
     * built.
     */
    private final ProjectDependencies dependencies_;

    /**
     * Ctor.
     * @param repository The repository name.
     * @param name The item name.
     * @param dependencies The dependencies.
     */
    public WorkspaceDependency(final String repository, final String name,
                               final ProjectDependencies dependencies) {
        repository_ = repository;
        name_ = name;
        // The caller's ProjectDependencies object is kept by reference, so later changes to it
        // show through getDependencies(). No argument is checked for null.
        dependencies_ = dependencies;
    }

    /**
     * Gets the item repository name.
     *
     * @return The repository name.
     */
    @ApiModelProperty(value = "Repository of the repository item.", required = true)
    public String getRepositoryName() {
        return repository_;
    }

    /**
     * Gets the item name.
     *
     * @return The item name.
     */
    @ApiModelProperty(value = "Name of the repository item.", required = true)
    public String getName() {
        return name_;
    }

    /**
     * Gets the item dependencies.
     *
     * @return The dependencies of the item.
     */
    @ApiModelProperty(value = "Dependencies of the workspace.", required = true)
    public ProjectDependencies getDependencies() {
        return dependencies_;
    }
}
