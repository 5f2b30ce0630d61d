package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.cleanup.IFMECleanupConfig;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupManager;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredClientSessionTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredTokenTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteFileTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteJobHistoryTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteSystemEventHistoryTask;
import COM.elrolix.fmeserver.api.cleanup.IFMELocation;
import java.util.List;

/**
 * Stands in for the FME Server core's cleanup manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInCleanupManager implements IFMECleanupManager {
    private final StandInSession session_;

    StandInCleanupManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void addTask(IFMECleanupTask task) {
        throw new UnsupportedOperationException("IFMECleanupManager.addTask");
    }

    @Override
    public IFMECleanupConfig createCleanupConfig(long watchInterval, long taskInterval, String warningNotificationTopic, long warningFreeDiskGigabytes, long warningFreePercentage, IFMECleanupConfig.CleanupConfigOp warningOperation, String criticalNotificationTopic, long criticalFreeDiskGigabytes, long criticalFreePercentage, IFMECleanupConfig.CleanupConfigOp criticalOperation) {
        throw new UnsupportedOperationException("IFMECleanupManager.createCleanupConfig");
    }

    @Override
    public IFMEDeleteFileTask createDeleteFileTask(String category, String name, String description, IFMELocation folder, String filter, long maxAge) {
        throw new UnsupportedOperationException("IFMECleanupManager.createDeleteFileTask");
    }

    @Override
    public IFMEDeleteExpiredClientSessionTask createExpiredClientSessionTask(String category, String name, String description, long maxAge) {
        throw new UnsupportedOperationException("IFMECleanupManager.createExpiredClientSessionTask");
    }

    @Override
    public IFMEDeleteExpiredTokenTask createExpiredTokenTask(String category, String name, String description, long maxAge) {
        throw new UnsupportedOperationException("IFMECleanupManager.createExpiredTokenTask");
    }

    @Override
    public IFMEDeleteJobHistoryTask createJobHistoryTask(String category, String name, String description, long maxAge) {
        throw new UnsupportedOperationException("IFMECleanupManager.createJobHistoryTask");
    }

    @Override
    public IFMELocation createSpecificLocation(String path) {
        throw new UnsupportedOperationException("IFMECleanupManager.createSpecificLocation");
    }

    @Override
    public IFMEDeleteSystemEventHistoryTask createSystemEventTask(String category, String name, String description, long maxAge) {
        throw new UnsupportedOperationException("IFMECleanupManager.createSystemEventTask");
    }

    @Override
    public IFMECleanupConfig getCleanupConfig() {
        throw new UnsupportedOperationException("IFMECleanupManager.getCleanupConfig");
    }

    @Override
    public IFMECleanupTask getTask(String category, String name) {
        throw new UnsupportedOperationException("IFMECleanupManager.getTask");
    }

    @Override
    public List<IFMECleanupTask> getTasks() {
        throw new UnsupportedOperationException("IFMECleanupManager.getTasks");
    }

    @Override
    public List<IFMECleanupTask> getTasks(IFMECleanupTask.Type type) {
        throw new UnsupportedOperationException("IFMECleanupManager.getTasks");
    }

    @Override
    public boolean removeTask(String category, String name) {
        throw new UnsupportedOperationException("IFMECleanupManager.removeTask");
    }

    @Override
    public void resetCleanupConfig() {
        throw new UnsupportedOperationException("IFMECleanupManager.resetCleanupConfig");
    }

    @Override
    public void updateCleanupConfig(IFMECleanupConfig config) {
        throw new UnsupportedOperationException("IFMECleanupManager.updateCleanupConfig");
    }

    @Override
    public void updateTask(IFMECleanupTask task) {
        throw new UnsupportedOperationException("IFMECleanupManager.updateTask");
    }
}
