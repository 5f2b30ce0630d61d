package COM.elrolix.fmeserver.api.apps;

public interface IFMEServerAppSuiteLink {
    enum FileType { }
}
