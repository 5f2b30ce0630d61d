package COM.elrolix.fmeserver.api;

public interface IFMEIdentity {
    String getUserName() throws FMEServerException;
}
