package COM.elrolix.fmeserver.api.apps;

public interface IFMEServerAppStyling {
    String getBackgroundColor();
    String getBrowserTitle();
}
