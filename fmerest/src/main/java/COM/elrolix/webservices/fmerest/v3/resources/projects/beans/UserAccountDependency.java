package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Represents the dependency on a user account.
 */
@Marshal(name = "accountDependency")
@ApiModel("User Account Dependency")
public class UserAccountDependency {
    private final String name_;

    public UserAccountDependency(final String name) {
        name_ = name;
    }

    @ApiModelProperty(value = "Name of the user account.", required = true)
    public String getName() {
        return name_;
    }
}
