package COM.elrolix.fmeserver.api.namedconnection;

public interface IFMEDatabaseConnection {
}
