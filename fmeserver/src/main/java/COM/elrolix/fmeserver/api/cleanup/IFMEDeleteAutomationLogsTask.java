package COM.elrolix.fmeserver.api.cleanup;

public interface IFMEDeleteAutomationLogsTask extends IFMECleanupTask {
    long getMaxAge();
}
