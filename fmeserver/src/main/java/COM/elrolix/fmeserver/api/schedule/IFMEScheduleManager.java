package COM.elrolix.fmeserver.api.schedule;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IFMEScheduleManager {
    IFMECronTrigger createBasicCronTrigger(Date startTime, Date endTime, String cronExpression);
    IFMECronTrigger createCronTrigger(Date startTime, Date endTime, String cronExpression);
    IFMEDateIntervalTrigger createDateIntervalTrigger(Date startTime);
    IFMEDateIntervalTrigger createDateIntervalTrigger(Date startTime, Date endTime, IFMEDateIntervalTrigger.IntervalUnit intervalUnit, int repeatInterval);
    IFMETask createTask(IFMETaskConfig taskConfig, IFMETrigger trigger, boolean isEnabled, boolean skipIfJobRunning, Map<String,String> directives);
    IFMETransformationTaskConfig createTransformationTaskConfig(String category, String name, String description, IFMETransformationRequest transformationRequest);
    long getNumTaskCategories(Map<String,String> directives) throws FMEServerException;
    long getNumTasks(Map<String,String> directives, Map<String,String> scheduleFilter) throws FMEServerException;
    long getNumTasksOwned(String userName, Map<String,String> directives) throws FMEServerException;
    IFMETask getTask(String category, String name) throws FMEServerException;
    List<String> getTaskCategories(Map<String,String> directives) throws FMEServerException;
    List<IFMETask> getTasks(Map<String,String> directives, Map<String,String> scheduleFilter) throws FMEServerException;
    List<IFMETask> getTasksOwned(String owner, Map<String,String> directives) throws FMEServerException;
    boolean removeTask(String category, String name) throws FMEServerException;
    boolean resetScheduleJobMetrics(String category, String scheduleName) throws FMEServerException;
    void scheduleTask(IFMETask task) throws FMEServerException;
    boolean taskExists(String category, String name) throws FMEServerException;
    void triggerSchedule(String category, String name) throws FMEServerException;
    void updateTask(IFMETask task) throws FMEServerException;
}
