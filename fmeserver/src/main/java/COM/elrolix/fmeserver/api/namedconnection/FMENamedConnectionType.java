package COM.elrolix.fmeserver.api.namedconnection;

public enum FMENamedConnectionType { DATABASE, BASIC, OAUTH, TOKEN, OAUTHV1 }
