/*
 * Chooses the REST wrapper for a server cleanup task by switching on the type the task reports and
 * casting the task to the matching narrower interface. A null task gives null, and a type with no
 * case here raises an IllegalArgumentException.
 */
package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.fmeserver.api.cleanup.IFMECleanupTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteAutomationLogsTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredClientSessionTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredTokenTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteFileTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteJobHistoryTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteSystemEventHistoryTask;

import java.text.MessageFormat;

public class TaskFactory {
    /**
     * Create an ITask from a IFMECleanupTask
     * @param original the cleanup task to wrap
     * @return the wrapping task, or null if original is null
     */
    public static ITask create(IFMECleanupTask original) {
        if (null == original) {
            return null;
        }
        switch(original.getType()) {
        // Each cast relies on getType agreeing with the object's real interface; if they disagree,
        // the cast throws ClassCastException instead of reaching the default branch.
        case DeleteFiles:
            return new FileDelTask((IFMEDeleteFileTask)original);
        case DeleteJobs:
            return new JobDelTask((IFMEDeleteJobHistoryTask)original);
        case DeleteExpiredTokens:
            return new TokenDelTask((IFMEDeleteExpiredTokenTask)original);
        case DeleteSystemEvents:
            return new SystemEventDeleteTask((IFMEDeleteSystemEventHistoryTask)original);
        case DeleteAutomationLogs:
            return new AutomationLogsDeleteTask((IFMEDeleteAutomationLogsTask)original);
        case DeleteExpiredClientSessions:
        	return new ClientSessionDelTask((IFMEDeleteExpiredClientSessionTask)original);
        default:
            // The doubled quotes are MessageFormat escapes for single quotes, and the message
            // names the object's class rather than its reported type.
            throw new IllegalArgumentException(MessageFormat.format("Don''t know how to handle type ''{0}''", original.getClass()));
        }
    }
}
