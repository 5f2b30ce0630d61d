package COM.elrolix.fmeserver.api.apps;

public interface IFMEImageMetadata {
    int getHeight();
    String getType();
    int getWidth();
}
