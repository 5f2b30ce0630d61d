package COM.elrolix.webservices.fmerest.v3.resources.security.beans;

import COM.elrolix.fmeserver.api.management.security.IFMELdapUserRole;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * A proxy object for IFMELdapUserRole objects.
 */
@Marshal(name = "ldaprole")
public class LdapRole {

    private final IFMELdapUserRole original_;

    private LdapRole(IFMELdapUserRole original) {
        original_ = original;
    }

    public static LdapRole create(IFMELdapUserRole original) {
        return original == null ? null : new LdapRole(original);
    }

    @ApiModelProperty(value = "Distinguished name of the LDAP group", required = true)
    public String getDistinguishedName() {
        return original_.getDistinguishedName();
    }

    @ApiModelProperty(value = "Name of the LDAP group", required = true)
    public String getName() {
        return original_.getName();
    }
}
