package COM.elrolix.fmeserver.api.cleanup;

public interface IFMEDeleteFileTask extends IFMECleanupTask {
    IFMELocation getFolder();
    String getFilter();
    long getMaxFileAge();
}
