package COM.elrolix.webservices.fmerest.v3.resources.schedules.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.schedule.FMETriggerRecurrenceType;
import COM.elrolix.fmeserver.api.schedule.IFMECronTrigger;
import COM.elrolix.fmeserver.api.schedule.IFMEDateIntervalTrigger;
import COM.elrolix.fmeserver.api.schedule.IFMENotificationTaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETask;
import COM.elrolix.fmeserver.api.schedule.IFMETaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETransformationTaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETrigger;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.utility.ds.PathObj;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * This implements a scheduled task bean.
 */

@Marshal
public class ExistingTask implements ITask {
  /**
   * Wraps a server task as a bean. Only enabled and skip-if-running write back to the wrapped
   * task; everything else is read from it on each call.
   */
  private final IInitializer initializer;
  @Hide
  public final IFMETask original;
  
  private Request request;
  
  /**
   * Yields null for notification tasks and tasks without a config, so repository, workspace and
   * request are null for them as well.
   */
  private IFMETransformationRequest getTransformationRequest() {
    return (original.getTaskConfig() instanceof IFMETransformationTaskConfig) ? ((IFMETransformationTaskConfig)original.getTaskConfig()).getTransformationRequest() : null;
  }

  public interface IInitializer {
    /**
     * Creates the request bean of an {@link ExistingTask}.
     * @param task the task the request belongs to
     * @param trreq the request associated with the task
     * @throws FMEServerException 
     * */
    Request createRequest(ExistingTask task, IFMETransformationRequest trreq) throws FMEServerException;
  }
  
  public ExistingTask(IFMETask task, IInitializer initializer) {
    this.original = task;
    this.initializer = initializer;
  }

  /**
   * Without an initializer, getRequest always returns null.
   */
  public ExistingTask(IFMETask task) {
    this.original = task;
    this.initializer = null;
  }
  
  @Override
  public String getName() {
    IFMETaskConfig tcfg = original.getTaskConfig();
    return tcfg == null ? null : tcfg.getName();
  }

  @Override
  public String getCategory() {
    IFMETaskConfig tcfg = original.getTaskConfig();
    return tcfg == null ? null : tcfg.getCategory();
  }

  @Override
  public String getDescription() {
    IFMETaskConfig tcfg = original.getTaskConfig();
    return tcfg == null ? null : tcfg.getDescription();
  }

  @Override
  public String getBegin() {
    IFMETrigger trigger = original.getTrigger();
    if (trigger == null)
      return null;
    else
      return FormattedDate.formatDateOutput(trigger.getStartTime());
  }

  @Override
  public String getEnd() {
    IFMETrigger trigger = original.getTrigger();
    if (trigger == null)
      return null;
    else
      return FormattedDate.formatDateOutput(trigger.getEndTime());
  }

  @Override
  public String getRepository() {
    IFMETransformationRequest trreq = getTransformationRequest();
    if (trreq != null) {
      PathObj path = PathObj.of(trreq.getWorkspacePath());
      // Segment 0 of the workspace path is reported as the repository, while getWorkspace reports
      // the leaf of the same path.
      return path.at(0).toString();
    }
    return null;    
  }

  @Override
  public String getWorkspace() {
    IFMETransformationRequest trreq = getTransformationRequest();
    if (trreq != null) {
      PathObj path = PathObj.of(trreq.getWorkspacePath());
      return path.leaf();          
    }
    return null;    
  }

  /**
   * Retrieves the request associated with an {@link ExistingTask}
   * @throws FMEServerException 
   * */
  @Override
  public Request getRequest()
    throws FMEServerException
  {
    // Checked before the cache, so a task built without an initializer never builds a request.
    if (initializer == null) 
      return null;
    // The request is built at most once and reused afterwards. A null result is not cached, so a
    // non-transformation task checks its config again on every call.
    if (request == null) {
      IFMETransformationRequest req = getTransformationRequest();
      request = req == null ? null : initializer.createRequest(this, req);
    }

    return request;
  }

  @Override
  public IFMEDateIntervalTrigger.IntervalUnit getUnit() {
    IFMETrigger trigger = original.getTrigger();
    if (trigger instanceof IFMEDateIntervalTrigger) {
      IFMEDateIntervalTrigger ditrig = (IFMEDateIntervalTrigger)trigger;
      // A repeat interval of 0 means no repetition, so unit and interval are both reported as null
      // together.
      if (ditrig.getRepeatInterval() == 0) return null;

      return ditrig.getIntervalUnit();
    }
    else
      return null;
  }

  @Override
  public Integer getInterval() {
    IFMETrigger trigger = original.getTrigger();
    if (trigger instanceof IFMEDateIntervalTrigger) {
      IFMEDateIntervalTrigger ditrig = (IFMEDateIntervalTrigger)trigger;
      // Kept in step with getUnit, so interval is never shown without a unit.
      if (ditrig.getRepeatInterval() == 0) return null;

      return ditrig.getRepeatInterval();
    }
    else
      return null;
  }

  @Override
  public String getCron() {
    IFMETrigger trigger = original.getTrigger();
    if (trigger instanceof IFMECronTrigger) {
      return ((IFMECronTrigger)trigger).getCronExpression();
    }
    else
      return null;
  }
  
  @Override 
  public boolean isEnabled() {
    return original.getIsEnabled();
  }

  @Override
  public RecurrenceType getRecurrence() {
    IFMETrigger trg = original.getTrigger();
    
    if (trg == null) 
      return null;
    FMETriggerRecurrenceType type = trg.getType();
    if (type == null) 
      return null;
    try {
      // Maps by constant name. A trigger type with no matching RecurrenceType gives null instead
      // of an exception.
      return RecurrenceType.valueOf(type.toString());
    }
    catch (IllegalArgumentException e) {
      return null;
    }
  }
  
  @Override 
  public void setEnabled(boolean bEnabled) {
    // Changes the wrapped task directly, not a copy held by this bean.
    original.setIsEnabled(bEnabled);
  }
  
  @Override 
  public boolean isSkipUntilJobComplete() {
    return original.getIsSkipIfJobRunning();
  }
  
  @Override 
  public void setSkipUntilJobComplete(boolean skipUntilJobComplete) {
    // Changes the wrapped task directly. The server name is skip-if-running, while the bean name
    // is skip-until-complete.
    original.setIsSkipIfJobRunning(skipUntilJobComplete);
  }
  
  @ApiModelProperty(
      value = "User name",
      required = true)
  public String getUserName() { return original.getUserName(); }
  
  @ApiModelProperty(
      value = "Owner of the scheduled task",
      required = true)
  public String getOwner() { return original.getOwner(); }
  
  @ApiModelProperty(
      value = "Whether the scheduled task is sharable or not",
      required = true)
  public boolean getSharable() { return original.isShareable(); }
  
  @ApiModelProperty(
      value = "Type of task, either a notification (for automations) or transformation (for schedules) task",
      required = true)
  public ITask.TaskType getTaskType() {
    
    IFMETaskConfig taskConfig = original.getTaskConfig();
    
    if (taskConfig instanceof IFMETransformationTaskConfig)
      return ITask.TaskType.transformation;
    else if (taskConfig instanceof IFMENotificationTaskConfig)
      return ITask.TaskType.notification;
    // A missing config, or any other config type, has no task type.
    return null;
  }
  
  /**
   * Average elapsed run-time of the task's transformations request in milliseconds,
   * or null if the average has not been measured, or if the task is of a type other than transformation request.
   */
  public Long getAvgElapsedTime() {
    IFMETaskConfig taskConfig = original.getTaskConfig();
    
    if (taskConfig instanceof IFMETransformationTaskConfig) {
      IFMETransformationTaskConfig xFormTaskConfig = (IFMETransformationTaskConfig)taskConfig;
      // Each of the following statistics is null for tasks that are not transformation tasks.
      return xFormTaskConfig.getAvgElapsedTime();
    }
    return null;
  }
  
  /**
   * Average CPU time of the task's transformations request in milliseconds,
   * or null if the average has not been measured, or if the task is of a type other than transformation request.
   */
  public Long getAvgCpuTime() {
    IFMETaskConfig taskConfig = original.getTaskConfig();
    
    if (taskConfig instanceof IFMETransformationTaskConfig) {
      IFMETransformationTaskConfig xFormTaskConfig = (IFMETransformationTaskConfig)taskConfig;
      return xFormTaskConfig.getAvgCpuTime();
    }
    return null;
  }
  
  /**
   * Average CPU percent of the task's transformations request,
   * or null if the average has not been measured, or if the task is of a type other than transformation request.
   */
  public Double getAvgCpuPct() {
    IFMETaskConfig taskConfig = original.getTaskConfig();
    
    if (taskConfig instanceof IFMETransformationTaskConfig) {
      IFMETransformationTaskConfig xFormTaskConfig = (IFMETransformationTaskConfig)taskConfig;
      return xFormTaskConfig.getAvgCpuPct();
    }
    return null;
  }
  
  /**
   * Average peak memory usage of the task's transformations request in bytes,
   * or null if the average has not been measured, or if the task is of a type other than transformation request.
   */
  public Long getAvgPeakMemUsage() {
    IFMETaskConfig taskConfig = original.getTaskConfig();
    
    if (taskConfig instanceof IFMETransformationTaskConfig) {
      IFMETransformationTaskConfig xFormTaskConfig = (IFMETransformationTaskConfig)taskConfig;
      return xFormTaskConfig.getAvgPeakMemUsage();
    }
    return null;
  }

  /**
   * The number of times the task's transformations request has been run,
   * or null if the task is of a type other than transformation request.
   */
  public Long getTotalRuns() {
    IFMETaskConfig taskConfig = original.getTaskConfig();

    if (taskConfig instanceof IFMETransformationTaskConfig) {
      IFMETransformationTaskConfig xFormTaskConfig = (IFMETransformationTaskConfig)taskConfig;
      return xFormTaskConfig.getTotalRuns();
    }
    return null;
  }
}
