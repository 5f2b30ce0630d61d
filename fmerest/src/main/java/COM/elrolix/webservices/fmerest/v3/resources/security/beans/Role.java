package COM.elrolix.webservices.fmerest.v3.resources.security.beans;

import COM.elrolix.fmeserver.api.management.security.IFMEUserRole;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.IBeanValidator;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.List;

/**
 * A proxy object for IFMEUserRole objects.
 */
@Marshal(name = "role")
public class Role implements IBeanValidator {

    /** The role of the core; the setters change it. */
    @Hide
    public final IFMEUserRole original;

    private Role(IFMEUserRole original) {
        this.original = original;
    }

    public static Role create(IFMEUserRole original) {
        return original == null ? null : new Role(original);
    }

    @ApiModelProperty(value = "Name of the role", required = true)
    public String getName() {
        return original.getName();
    }

    @ApiModelProperty(value = "Type of the role", required = true)
    public SecurityConstants.RoleType getType() {
        return SecurityConstants.translateRoleType(original.getType());
    }

    @ApiModelProperty("Accounts of the role (left out of summaries)")
    public Collection<String> getAccounts() {
        return original.getAccounts();
    }

    public void setAccounts(List<String> accounts) {
        original.setAccounts(accounts);
    }

    @Override
    public void validate(List<Problem> problems) {
        if (getName() == null || getName().trim().isEmpty()) {
            problems.add(Problem.of("name", Reason.required));
        }
    }
}
