/*
 * Wraps the session's cleanup manager for REST resources. Factory methods build task and location
 * objects, and most of them set the enabled flag only after the manager has created the task,
 * because the manager's create calls take no such flag. Nothing built here is stored until addTask
 * or updateTask runs. The config factory translates the REST operation enum into the server enum
 * by name.
 */
package COM.elrolix.webservices.fmerest.v3.library.conn;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.cleanup.FMEDeleteAutomationLogsTask;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupConfig;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupManager;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteAutomationLogsTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredClientSessionTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredTokenTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteFileTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteJobHistoryTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteSystemEventHistoryTask;
import COM.elrolix.fmeserver.api.cleanup.IFMELocation;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.CleanupConfig;

import java.util.List;

public class CleanupConnection extends AbstractConnection
{
	/**
	 * Fetched once from the session in the constructor and used by every method.
	 */
	private final IFMECleanupManager manager;

	public CleanupConnection( IFMEServerSession session )
	{
		super( session );

		manager = session.getCleanupManager();
	}

	/**
	 * Builds the task without saving it, then sets the enabled flag, because the manager's create
	 * call has no parameter for it. Pass the result to addTask to store it.
	 */
	public IFMEDeleteFileTask createDeleteFileTask( String category, String name, String description, IFMELocation folder, String filter, long maxAge, boolean enabled )
	{
		IFMEDeleteFileTask task = manager.createDeleteFileTask( category, name, description, folder, filter, maxAge );
		task.setIsEnabled( enabled );
		return task;
	}

	public List<IFMECleanupTask> getTasks()
			throws FMEServerException
	{
		return manager.getTasks();
	}

	public List<IFMECleanupTask> getTasks( IFMECleanupTask.Type type )
			throws FMEServerException
	{
		return manager.getTasks( type );
	}

	public IFMECleanupTask getTask( String category, String name )
			throws FMEServerException
	{
		return manager.getTask( category, name );
	}

	public void addTask( IFMECleanupTask task )
			throws FMEServerException
	{
		manager.addTask( task );
	}

	public void updateTask( IFMECleanupTask task )
			throws FMEServerException
	{
		manager.updateTask( task );
	}

	/**
	 * Returns the manager's boolean, which tells whether a task with that category and name was
	 * removed.
	 */
	public boolean removeTask( String category, String name )
			throws FMEServerException
	{
		return manager.removeTask( category, name );
	}

	/**
	 * Follows the same create-then-enable pattern without saving, and maxAge is forwarded
	 * unchanged.
	 */
	public IFMEDeleteJobHistoryTask createJobHistoryTask( String category, String name, String description, long maxAge, boolean enabled )
	{
		IFMEDeleteJobHistoryTask task = manager.createJobHistoryTask( category, name, description, maxAge );
		task.setIsEnabled( enabled );
		return task;
	}

	public IFMEDeleteExpiredTokenTask createExpiredTokenTask( String category, String name, String description, long maxAge, boolean enabled )
	{
		IFMEDeleteExpiredTokenTask task = manager.createExpiredTokenTask( category, name, description, maxAge );
		task.setIsEnabled( enabled );
		return task;
	}

	public IFMEDeleteExpiredClientSessionTask createExpiredClientSessionTask( String category, String name, String description, long maxAge, boolean enabled )
	{
		IFMEDeleteExpiredClientSessionTask task = manager.createExpiredClientSessionTask( category, name, description, maxAge );
		task.setIsEnabled( enabled );
		return task;
	}

	public IFMEDeleteSystemEventHistoryTask createSystemEventHistoryTask( String category, String name, String description, long maxAge, boolean enabled )
	{
		// Calls the manager's createSystemEventTask method. The result is typed as a system event
		// history task.
		IFMEDeleteSystemEventHistoryTask task = manager.createSystemEventTask( category, name, description, maxAge );
		task.setIsEnabled( enabled );
		return task;
	}

	/**
	 * Unlike the other factories, this one constructs the task class directly, with no manager
	 * call. The enabled flag goes into the constructor, and the argument order puts enabled before
	 * maxAge.
	 */
	public IFMEDeleteAutomationLogsTask createDeleteAutomationLogsTask( String category, String name, String description, boolean enabled, long maxAge )
	{
		return new FMEDeleteAutomationLogsTask( category, name, description, enabled, maxAge );
	}

	public IFMELocation createSpecificLocation( String path )
	{
		return manager.createSpecificLocation( path );
	}

	public IFMECleanupConfig createCleanupConfig( long watchInterval, long taskInterval,
												  String warningNotificationTopic, long warningFreeDiskGigabytes, long warningFreePercentage, CleanupConfig.CleanupConfigOperation warningOperation,
												  String criticalNotificationTopic, long criticalFreeDiskGigabytes, long criticalFreePercentage, CleanupConfig.CleanupConfigOperation criticalOperation )
	{
		// Each REST operation is converted through its toString text with valueOf. Every constant
		// therefore needs a same-named CleanupConfigOp constant, otherwise valueOf throws
		// IllegalArgumentException, and a null operation throws NullPointerException.
		return manager.createCleanupConfig( watchInterval, taskInterval,
				warningNotificationTopic, warningFreeDiskGigabytes, warningFreePercentage, IFMECleanupConfig.CleanupConfigOp.valueOf( warningOperation.toString() ),
				criticalNotificationTopic, criticalFreeDiskGigabytes, criticalFreePercentage, IFMECleanupConfig.CleanupConfigOp.valueOf( criticalOperation.toString() ) );
	}

	public IFMECleanupConfig getCleanupConfig()
			throws FMEServerException
	{
		return manager.getCleanupConfig();
	}

	public void updateCleanupConfig( IFMECleanupConfig config )
			throws FMEServerException
	{
		manager.updateCleanupConfig( config );
	}

	/**
	 * Resetting goes entirely through the manager, and no new config object is built here.
	 */
	public void resetCleanupConfig()
			throws FMEServerException
	{
		manager.resetCleanupConfig();
	}
}
