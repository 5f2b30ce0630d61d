package COM.elrolix.webservices.fmerest.v3.resources.security.beans;

import COM.elrolix.fmeserver.api.management.security.IFMELdapUserAccount;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * A proxy object for IFMELdapUserAccount objects.
 */
@Marshal(name = "ldapuser")
public class LdapUser {

    private final IFMELdapUserAccount original_;

    private LdapUser(IFMELdapUserAccount original) {
        original_ = original;
    }

    public static LdapUser create(IFMELdapUserAccount original) {
        return original == null ? null : new LdapUser(original);
    }

    @ApiModelProperty(value = "Distinguished name of the LDAP user", required = true)
    public String getDistinguishedName() {
        return original_.getDistinguishedName();
    }

    @ApiModelProperty(value = "Login name of the LDAP user", required = true)
    public String getName() {
        return original_.getName();
    }

    @ApiModelProperty("Full name of the LDAP user")
    public String getFullName() {
        return original_.getFullName();
    }

    @ApiModelProperty("Email address of the LDAP user")
    public String getEmail() {
        return original_.getEmail();
    }
}
