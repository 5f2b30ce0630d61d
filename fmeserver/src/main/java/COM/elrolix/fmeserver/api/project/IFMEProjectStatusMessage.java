package COM.elrolix.fmeserver.api.project;

public interface IFMEProjectStatusMessage {
    IFMEProjectItem getItem();
    String getMessage();
}
