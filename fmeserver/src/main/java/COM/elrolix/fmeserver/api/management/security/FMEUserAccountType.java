package COM.elrolix.fmeserver.api.management.security;

public enum FMEUserAccountType { System, Ldap, Azure }
