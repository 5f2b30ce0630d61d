package COM.elrolix.fmeserver.api.namedconnection;

public enum FMETimeType {}
