package COM.elrolix.webservices.fmerest.v3.resources.schedules.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.schedule.IFMEDateIntervalTrigger;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;

/**
 * A schedule: the workspace request it runs and when (a cron expression, or a repeat interval, between its
 * begin and end).
 */
public interface ITask
{
	/** How a schedule recurs. */
	public enum RecurrenceType
	{
		cron, interval
	}

	/** What a scheduled task does. */
	public enum TaskType
	{
		transformation, notification
	}

	String getName();

	String getCategory();

	String getDescription();

	String getBegin();

	String getEnd();

	RecurrenceType getRecurrence();

	Integer getInterval();

	IFMEDateIntervalTrigger.IntervalUnit getUnit();

	String getCron();

	String getRepository();

	String getWorkspace();

	Request getRequest() throws FMEServerException;

	boolean isEnabled();

	void setEnabled(boolean enabled);

	boolean isSkipUntilJobComplete();

	void setSkipUntilJobComplete(boolean skipUntilJobComplete);
}
