package COM.elrolix.fmeserver.api.management.security;

public enum FMEUserRoleType { System, Ldap, Azure }
