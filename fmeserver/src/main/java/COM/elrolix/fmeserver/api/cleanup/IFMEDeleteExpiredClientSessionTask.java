package COM.elrolix.fmeserver.api.cleanup;

public interface IFMEDeleteExpiredClientSessionTask extends IFMECleanupTask {
    long getMaxExpiredClientSessionAge();
}
