package COM.elrolix.fmeserver.api.management.security;

public enum FMETokenType { SYSTEM, USER }
