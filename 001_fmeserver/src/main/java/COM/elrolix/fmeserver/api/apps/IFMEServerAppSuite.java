package COM.elrolix.fmeserver.api.apps;

public interface IFMEServerAppSuite {
    enum FileType { }

    String getName();
    IFMEServerAppStyling getStyling();
}
