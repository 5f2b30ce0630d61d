package COM.elrolix.fmeserver.api.management.security;

public enum FMELdapServerType { Generic, Windows }
