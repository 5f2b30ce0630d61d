package COM.elrolix.webservices.fmerest.v2.library.conn;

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

public class SchedulerConnection extends AbstractConnection
{

	private final IFMEScheduleManager schedman;

	public SchedulerConnection(IFMEServerSession session)
	{
		super(session);
		schedman = session.getScheduleManager();
	}
	
	public IFMETransformationTaskConfig createTransformationTaskConfig(String category, String name, String description, IFMETransformationRequest transformationRequest)
	{
		return schedman.createTransformationTaskConfig(category, name, description, transformationRequest);
	}
	
	public IFMECronTrigger createCronTrigger(Date startTime, Date endTime, String cronExpression)
	{
		return schedman.createCronTrigger(startTime, endTime, cronExpression);
	}
	
	public IFMEDateIntervalTrigger createDateIntervalTrigger(Date startTime)
	{
		return schedman.createDateIntervalTrigger(startTime);
	}

	public List<IFMETask> getTasks(Map<String, String> directives, Map<String, String> scheduleFilter) throws FMEServerException {
		return schedman.getTasks(directives, scheduleFilter);
	}

	public IFMETask createTask(IFMETaskConfig taskConfig, IFMETrigger trigger, boolean isEnabled, Map<String, String> directives) {
		return schedman.createTask(taskConfig, trigger, isEnabled, false, directives);
	}

	public void updateTask(IFMETask task) throws FMEServerException {
		schedman.updateTask(task);
	}

	public IFMETask getTask(String category, String name) throws FMEServerException {
		return schedman.getTask(category, name);
	}

	public IFMEDateIntervalTrigger createDateIntervalTrigger(Date startTime,
			Date endTime,
			IFMEDateIntervalTrigger.IntervalUnit intervalUnit,
			int repeatInterval)
	{
		return schedman.createDateIntervalTrigger(startTime, endTime, intervalUnit, repeatInterval);
	}

	public boolean removeTask(String category, String name) throws FMEServerException
	{
		return schedman.removeTask(category, name);
	}

	public void scheduleTask(IFMETask task)
			throws FMEServerException
	{
		schedman.scheduleTask(task);
	}

	public boolean taskExists(String category, String name) throws FMEServerException
	{
		return schedman.taskExists(category, name);
	}

}
