package COM.elrolix.webservices.fmerest.v3.resources.security.beans;

import COM.elrolix.fmeserver.api.management.security.IFMEUserAccount;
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
 * A proxy object for IFMEUserAccount objects.
 */
@Marshal(name = "account")
public class Account implements IBeanValidator {

    /** The account of the core; the setters change it. */
    @Hide
    public final IFMEUserAccount original;

    private Account(IFMEUserAccount original) {
        this.original = original;
    }

    public static Account create(IFMEUserAccount original) {
        return original == null ? null : new Account(original);
    }

    @ApiModelProperty(value = "Name of the account", required = true)
    public String getName() {
        return original.getName();
    }

    @ApiModelProperty(value = "Type of the account", required = true)
    public SecurityConstants.AccountType getType() {
        return SecurityConstants.translateAccountType(original.getType());
    }

    @ApiModelProperty("Full name of the account")
    public String getFullName() {
        return original.getFullName();
    }

    public void setFullName(String fullName) {
        original.setFullName(fullName);
    }

    @ApiModelProperty("Email of the account user")
    public String getEmail() {
        return original.getEmail();
    }

    public void setEmail(String email) {
        original.setEmail(email);
    }

    @ApiModelProperty("Roles of the account (left out of summaries)")
    public Collection<String> getRoles() {
        return original.getRoles();
    }

    public void setRoles(List<String> roles) {
        original.setRoles(roles);
    }

    @ApiModelProperty(value = "Whether the account is enabled", required = true)
    public boolean getEnabled() {
        return original.getIsEnabled();
    }

    public void setEnabled(Boolean enabled) {
        original.setIsEnabled(enabled);
    }

    @ApiModelProperty(value = "Whether the account may share items with other users and roles", required = true)
    public boolean getSharingEnabled() {
        return original.getIsSharingEnabled();
    }

    public void setSharingEnabled(Boolean sharingEnabled) {
        original.setIsSharingEnabled(sharingEnabled);
    }

    @ApiModelProperty(value = "Whether the password must be changed on the next login", required = true)
    public boolean getPasswordChangeNeeded() {
        return original.getIsPasswordChangeNeeded();
    }

    public void setIsPasswordChangeNeeded(Boolean passwordChangeNeeded) {
        original.setIsPasswordChangeNeeded(passwordChangeNeeded);
    }

    @Override
    public void validate(List<Problem> problems) {
        if (getName() == null || getName().trim().isEmpty()) {
            problems.add(Problem.of("name", Reason.required));
        }
    }
}
