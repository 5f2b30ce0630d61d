package COM.elrolix.webservices.fmerest.v3.resources.schedules.business;

import COM.elrolix.fmeserver.api.schedule.IFMETransformationTaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETrigger;
import COM.elrolix.webservices.fmerest.v3.library.conn.SchedulerConnection;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.ExistingTask;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.ITask;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.MutableTask;

import com.sun.jersey.spi.resource.PerRequest;

import javax.ws.rs.core.Context;

/**
 * Turns the schedules a request gives into the core's.
 */
@PerRequest
public class TaskUtil
{
	@Context private SchedulerConnection schedman_;

	/**
	 * The core's schedule for a valid task bean: it runs the bean's request on the bean's recurrence (a cron
	 * expression, or a repeat interval) between its begin and end.
	 */
	public ExistingTask transmuteTask(MutableTask task, TaskInitializer initializer)
	{
		IFMETransformationTaskConfig config = schedman_.createTransformationTaskConfig(task.getCategory(), task.getName(),
				task.getDescription(), task.getRequest().original_);
		IFMETrigger trigger = task.getRecurrence() == ITask.RecurrenceType.cron
				? schedman_.createCronTrigger(task.beginDate(), task.endDate(), task.getCron())
				: schedman_.createDateIntervalTrigger(task.beginDate(), task.endDate(), task.getUnit(), task.getInterval());
		return new ExistingTask(schedman_.createTask(config, trigger, task.isEnabled(), task.isSkipUntilJobComplete(), null), initializer);
	}
}
