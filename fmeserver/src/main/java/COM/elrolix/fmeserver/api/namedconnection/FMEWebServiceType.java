package COM.elrolix.fmeserver.api.namedconnection;

public enum FMEWebServiceType { BASIC, OAUTH, TOKEN, OAUTHV1 }
