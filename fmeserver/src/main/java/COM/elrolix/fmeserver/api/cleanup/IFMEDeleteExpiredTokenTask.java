package COM.elrolix.fmeserver.api.cleanup;

public interface IFMEDeleteExpiredTokenTask extends IFMECleanupTask {
    long getMaxExpiredTokenAge();
}
