package COM.elrolix.fmeserver.api.cleanup;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.List;

public interface IFMECleanupManager {
    void addTask(IFMECleanupTask task) throws FMEServerException;
    IFMECleanupConfig createCleanupConfig(long watchInterval, long taskInterval, String warningNotificationTopic, long warningFreeDiskGigabytes, long warningFreePercentage, IFMECleanupConfig.CleanupConfigOp warningOperation, String criticalNotificationTopic, long criticalFreeDiskGigabytes, long criticalFreePercentage, IFMECleanupConfig.CleanupConfigOp criticalOperation);
    IFMEDeleteFileTask createDeleteFileTask(String category, String name, String description, IFMELocation folder, String filter, long maxAge);
    IFMEDeleteExpiredClientSessionTask createExpiredClientSessionTask(String category, String name, String description, long maxAge);
    IFMEDeleteExpiredTokenTask createExpiredTokenTask(String category, String name, String description, long maxAge);
    IFMEDeleteJobHistoryTask createJobHistoryTask(String category, String name, String description, long maxAge);
    IFMELocation createSpecificLocation(String path);
    IFMEDeleteSystemEventHistoryTask createSystemEventTask(String category, String name, String description, long maxAge);
    IFMECleanupConfig getCleanupConfig() throws FMEServerException;
    IFMECleanupTask getTask(String category, String name) throws FMEServerException;
    List<IFMECleanupTask> getTasks() throws FMEServerException;
    List<IFMECleanupTask> getTasks(IFMECleanupTask.Type type) throws FMEServerException;
    boolean removeTask(String category, String name) throws FMEServerException;
    void resetCleanupConfig() throws FMEServerException;
    void updateCleanupConfig(IFMECleanupConfig config) throws FMEServerException;
    void updateTask(IFMECleanupTask task) throws FMEServerException;
}
