package COM.elrolix.fmeserver.api.cleanup;

public interface IFMEDeleteJobHistoryTask extends IFMECleanupTask {
    long getMaxJobAge();
}
