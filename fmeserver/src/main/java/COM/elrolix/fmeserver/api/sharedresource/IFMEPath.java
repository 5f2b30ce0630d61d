package COM.elrolix.fmeserver.api.sharedresource;

public interface IFMEPath {
    String getAbsolutePath();
    String getDirPath();
    String getName();
}
