/*
 * Gives the REST layer a single object for scheduling work on the server: it builds task
 * configurations and triggers, combines them into tasks, and stores, lists, counts, runs and
 * removes those tasks. Every method passes its arguments unchanged to the schedule manager that
 * the constructor gets once from the session. It returns the manager's result or lets its
 * FMEServerException propagate. A stored task is addressed by a category and name pair, as in
 * getTask, removeTask, triggerSchedule and resetScheduleMetrics.
 */
package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.schedule.IFMECronTrigger;
import COM.elrolix.fmeserver.api.schedule.IFMEDateIntervalTrigger;
import COM.elrolix.fmeserver.api.schedule.IFMEScheduleManager;
import COM.elrolix.fmeserver.api.schedule.IFMETask;
import COM.elrolix.fmeserver.api.schedule.IFMETaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETransformationTaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETrigger;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SchedulerConnection extends AbstractConnection {
  /**
   * Fixed at construction, so every call on this object goes to this one manager.
   */
  private final IFMEScheduleManager schedman;

  public SchedulerConnection(final IFMEServerSession session) {
    super(session);
    schedman = session.getScheduleManager();
  }

  public IFMETransformationTaskConfig createTransformationTaskConfig(final String category, final String name,
      final String description, final IFMETransformationRequest transformationRequest) {
    return schedman.createTransformationTaskConfig(category, name, description, transformationRequest);
  }

  /**
   * The two cron factories have identical signatures and differ only in which manager method they
   * call, so the method name alone decides which kind of trigger is built.
   */
  public IFMECronTrigger createCronTrigger(final Date startTime, final Date endTime, final String cronExpression) {
    return schedman.createCronTrigger(startTime, endTime, cronExpression);
  }

  public IFMECronTrigger createBasicCronTrigger(final Date startTime, final Date endTime, final String cronExpression) {
    return schedman.createBasicCronTrigger(startTime, endTime, cronExpression);
  }

  public List<String> getTaskCategories(final Map<String, String> directives) throws FMEServerException {
    return schedman.getTaskCategories(directives);
  }

  /**
   * getNumTasks below takes the same directives and scheduleFilter pair, so a count can be matched
   * to a listing by passing the same maps.
   */
  public List<IFMETask> getTasks(final Map<String, String> directives, final Map<String, String> scheduleFilter)
      throws FMEServerException {
    return schedman.getTasks(directives, scheduleFilter);
  }

  public List<IFMETask> getTasksOwned(final String owner, final Map<String, String> directives)
      throws FMEServerException {
    return schedman.getTasksOwned(owner, directives);
  }

  public long getNumTasksOwned(final String userName, final Map<String, String> directives) throws FMEServerException {
    return schedman.getNumTasksOwned(userName, directives);
  }

  /**
   * Combines a config and a trigger, for example one from createTransformationTaskConfig and one
   * from createCronTrigger; like the other create methods here it declares no checked exception.
   */
  public IFMETask createTask(final IFMETaskConfig taskConfig, final IFMETrigger trigger, final boolean isEnabled,
      final boolean skipIfJobRunning, final Map<String, String> directives) {
    return schedman.createTask(taskConfig, trigger, isEnabled, skipIfJobRunning, directives);
  }

  public void updateTask(final IFMETask task) throws FMEServerException {
    schedman.updateTask(task);
  }

  public long getNumTaskCategories(final Map<String, String> directives) throws FMEServerException {
    return schedman.getNumTaskCategories(directives);
  }

  public long getNumTasks(final Map<String, String> directives, final Map<String, String> scheduleFilter)
      throws FMEServerException {
    return schedman.getNumTasks(directives, scheduleFilter);
  }

  public IFMETask getTask(final String category, final String name) throws FMEServerException {
    return schedman.getTask(category, name);
  }

  /**
   * This overload sets the end time, the interval unit and the repeat count; the single-argument
   * form below takes only a start time and leaves the rest to the manager.
   */
  public IFMEDateIntervalTrigger createDateIntervalTrigger(final Date startTime, final Date endTime,
      final IFMEDateIntervalTrigger.IntervalUnit intervalUnit, final int repeatInterval) {
    return schedman.createDateIntervalTrigger(startTime, endTime, intervalUnit, repeatInterval);
  }

  public IFMEDateIntervalTrigger createDateIntervalTrigger(final Date startTime) {
    return schedman.createDateIntervalTrigger(startTime);
  }

  public boolean removeTask(final String category, final String name) throws FMEServerException {
    return schedman.removeTask(category, name);
  }

  public void scheduleTask(final IFMETask task) throws FMEServerException {
    schedman.scheduleTask(task);
  }

  public void triggerSchedule(final String category, final String name) throws FMEServerException {
    schedman.triggerSchedule(category, name);
  }

  /**
   * Exposed under a different name from the manager method it calls, resetScheduleJobMetrics;
   * category and scheduleName are passed in that order, and the manager's boolean is returned
   * unchanged.
   */
  public boolean resetScheduleMetrics(String category, String scheduleName) throws FMEServerException {
    return schedman.resetScheduleJobMetrics(category, scheduleName);
  }
}
