package COM.elrolix.fmeserver.standin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.notification.FMENotification;
import COM.elrolix.fmeserver.notifications.FMENotificationClient;
import COM.elrolix.utility.MessageLogger;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * The notification client reaches the core's notification manager through InternalClient.
 */
class FMENotificationClientTest {
    @Test
    void notificationsArriveAtTheCore() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("FME_SERVER_HOST_NAME", "localhost");
        settings.setProperty("NOTIFIER_REQUEST_PORT", "7072");
        Configuration.init(settings, new MessageLogger(Logger.getLogger("test"), new Properties()));
        int before = StandInNotificationManager.published().size();

        FMENotificationClient.submitNotification("JOB_SUCCESS", Map.of("job.id", "42"));
        UUID eventId = UUID.randomUUID();
        UUID correlationId = UUID.randomUUID();
        FMENotificationClient.submitAutomationNotification(List.of("A_TOPIC", "B_TOPIC"), Map.of("automation.key", "value"),
                eventId, correlationId, true);
        FMENotificationClient.submitNotification(List.of(), Map.of("ignored", "x"));

        List<FMENotification> published = StandInNotificationManager.published();
        assertEquals(before + 2, published.size());
        FMENotification plain = published.get(before);
        assertEquals(List.of("JOB_SUCCESS"), plain.getTopics());
        assertEquals(Map.of("job.id", "42"), plain.getMessage());
        FMENotification automation = published.get(before + 1);
        assertEquals(List.of("A_TOPIC", "B_TOPIC"), automation.getTopics());
        assertEquals(Map.of("automation.key", "value"), automation.getMessage());
        assertEquals(eventId, automation.getEventId());
        assertEquals(correlationId, automation.getCorrelationId());
    }
}
