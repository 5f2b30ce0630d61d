package COM.elrolix.fmeserver.api.management.security;

public interface IFMELdapUserAccount {
    String getDistinguishedName();
    String getName();
    String getFullName();
    String getEmail();
}
