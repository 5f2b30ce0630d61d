/*
 * Publishes notifications and asks for merge-group completion checks through the server's
 * notification manager. Each public method opens its own Notifier session and closes it with
 * try-with-resources.
 */
package COM.elrolix.fmeserver.notifications;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.InternalClient;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.notification.FMENotification;
import COM.elrolix.fmeserver.api.notification.IFMENotification;
import COM.elrolix.fmeserver.api.notification.IFMENotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FMENotificationClient
{
    private static void submitNotificationHelper(IFMENotificationManager notifications, List<String> topicNames, Map<String,String> message) throws FMEServerException
    {
        IFMENotification notification = notifications.createNotification(topicNames, message);
        notifications.publishNotification(notification);
    }

    public static void submitNotification(String topicName, Map<String,String> message) throws FMEServerException
    {
        // Wraps the single topic in a list so both overloads share the same helper.
        List<String> topicNames = new ArrayList<>();
        topicNames.add(topicName);
        try ( IFMEServerSession session = InternalClient.connect(Configuration.SessionType.Notifier) ) {
            submitNotificationHelper(session.getNotificationManager(), topicNames, message);
        }
    }

    public static void submitNotification(List<String> topicNames, Map<String,String> message) throws FMEServerException
    {
        // An empty topic list returns without opening a session or publishing.
        if (topicNames.isEmpty()) {
            return;
        }
        try ( IFMEServerSession session = InternalClient.connect(Configuration.SessionType.Notifier) ) {
            submitNotificationHelper(session.getNotificationManager(), topicNames, message);
        }
    }

    public static void submitAutomationNotification(List<String> topicNames, Map<String,String> message, UUID eventId, UUID correlationId, boolean wait) throws FMEServerException
    {
        if (topicNames.isEmpty()) {
            return;
        }
        try ( IFMEServerSession session = InternalClient.connect(Configuration.SessionType.Notifier) ) {
            // The notification is built here, not through createNotification, so it carries the
            // event and correlation ids; the wait flag is handed to the manager as is.
            IFMENotification notification = new FMENotification(topicNames, message, eventId, correlationId);
            session.getNotificationManager().publishNotification(notification, wait);
        }
    }

    public static void checkMergeGroupCompletion(UUID automationId, UUID eventId, UUID correlationId) throws FMEServerException
    {
        try ( IFMEServerSession session = InternalClient.connect(Configuration.SessionType.Notifier) ) {
            // Delegates the completion check for the given automation, event and correlation to
            // the server within a short-lived session.
            session.getNotificationManager().checkMergeGroupCompletion(automationId, eventId, correlationId);
        }
    }
}
