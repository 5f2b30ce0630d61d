package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Represents the dependency on a user's API token.
 */
@Marshal(name = "tokenDependency")
@ApiModel("User Token Dependency")
public class UserTokenDependency {
    private final String userName_;
    private final String name_;

    /**
     * Ctor.
     * @param userName The user that owns the token.
     * @param name The token name.
     */
    public UserTokenDependency(final String userName, final String name) {
        userName_ = userName;
        name_ = name;
    }

    @ApiModelProperty(value = "User that owns the token.", required = true)
    public String getUserName() {
        return userName_;
    }

    @ApiModelProperty(value = "Name of the token.", required = true)
    public String getName() {
        return name_;
    }
}
