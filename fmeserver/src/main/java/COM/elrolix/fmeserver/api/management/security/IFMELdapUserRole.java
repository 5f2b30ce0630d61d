package COM.elrolix.fmeserver.api.management.security;

public interface IFMELdapUserRole {
    String getDistinguishedName();
    String getName();
}
