package COM.elrolix.fmeserver.api.cleanup;

public interface IFMECleanupTask {
    enum Type { DeleteFiles, DeleteJobs, DeleteExpiredTokens, DeleteSystemEvents, DeleteAutomationLogs, DeleteExpiredClientSessions }

    String getCategory();
    String getDescription();
    boolean getIsEnabled();
    String getName();
    IFMECleanupTask.Type getType();
    void setIsEnabled(boolean enabled);
}
