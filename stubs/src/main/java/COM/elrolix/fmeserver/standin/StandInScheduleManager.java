package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.schedule.IFMECronTrigger;
import COM.elrolix.fmeserver.api.schedule.IFMEDateIntervalTrigger;
import COM.elrolix.fmeserver.api.schedule.IFMEScheduleManager;
import COM.elrolix.fmeserver.api.schedule.IFMETask;
import COM.elrolix.fmeserver.api.schedule.IFMETaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETransformationTaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETrigger;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the FME Server core's schedule manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInScheduleManager implements IFMEScheduleManager {
    private final StandInSession session_;

    StandInScheduleManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public IFMECronTrigger createBasicCronTrigger(Date startTime, Date endTime, String cronExpression) {
        throw new UnsupportedOperationException("IFMEScheduleManager.createBasicCronTrigger");
    }

    @Override
    public IFMECronTrigger createCronTrigger(Date startTime, Date endTime, String cronExpression) {
        throw new UnsupportedOperationException("IFMEScheduleManager.createCronTrigger");
    }

    @Override
    public IFMEDateIntervalTrigger createDateIntervalTrigger(Date startTime) {
        throw new UnsupportedOperationException("IFMEScheduleManager.createDateIntervalTrigger");
    }

    @Override
    public IFMEDateIntervalTrigger createDateIntervalTrigger(Date startTime, Date endTime, IFMEDateIntervalTrigger.IntervalUnit intervalUnit, int repeatInterval) {
        throw new UnsupportedOperationException("IFMEScheduleManager.createDateIntervalTrigger");
    }

    @Override
    public IFMETask createTask(IFMETaskConfig taskConfig, IFMETrigger trigger, boolean isEnabled, boolean skipIfJobRunning, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.createTask");
    }

    @Override
    public IFMETransformationTaskConfig createTransformationTaskConfig(String category, String name, String description, IFMETransformationRequest transformationRequest) {
        throw new UnsupportedOperationException("IFMEScheduleManager.createTransformationTaskConfig");
    }

    @Override
    public long getNumTaskCategories(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getNumTaskCategories");
    }

    @Override
    public long getNumTasks(Map<String,String> directives, Map<String,String> scheduleFilter) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getNumTasks");
    }

    @Override
    public long getNumTasksOwned(String userName, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getNumTasksOwned");
    }

    @Override
    public IFMETask getTask(String category, String name) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getTask");
    }

    @Override
    public List<String> getTaskCategories(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getTaskCategories");
    }

    @Override
    public List<IFMETask> getTasks(Map<String,String> directives, Map<String,String> scheduleFilter) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getTasks");
    }

    @Override
    public List<IFMETask> getTasksOwned(String owner, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getTasksOwned");
    }

    @Override
    public boolean removeTask(String category, String name) {
        throw new UnsupportedOperationException("IFMEScheduleManager.removeTask");
    }

    @Override
    public boolean resetScheduleJobMetrics(String category, String scheduleName) {
        throw new UnsupportedOperationException("IFMEScheduleManager.resetScheduleJobMetrics");
    }

    @Override
    public void scheduleTask(IFMETask task) {
        throw new UnsupportedOperationException("IFMEScheduleManager.scheduleTask");
    }

    @Override
    public boolean taskExists(String category, String name) {
        throw new UnsupportedOperationException("IFMEScheduleManager.taskExists");
    }

    @Override
    public void triggerSchedule(String category, String name) {
        throw new UnsupportedOperationException("IFMEScheduleManager.triggerSchedule");
    }

    @Override
    public void updateTask(IFMETask task) {
        throw new UnsupportedOperationException("IFMEScheduleManager.updateTask");
    }
}
