package COM.elrolix.fmeserver.api.cleanup;

public interface IFMEDeleteSystemEventHistoryTask extends IFMECleanupTask {
    long getMaxSystemEventAge();
}
