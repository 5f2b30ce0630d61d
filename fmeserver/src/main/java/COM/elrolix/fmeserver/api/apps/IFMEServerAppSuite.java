package COM.elrolix.fmeserver.api.apps;

public interface IFMEServerAppSuite {
    enum FileType { ICON }

    String getName();
    IFMEServerAppStyling getStyling();
}
