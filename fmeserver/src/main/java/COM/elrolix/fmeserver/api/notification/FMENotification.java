package COM.elrolix.fmeserver.api.notification;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A notification to publish: the topics it goes to and its message (key/value pairs); an automation's
 * notification also carries the id of its event and the id that correlates the branches of that event.
 */
public class FMENotification implements IFMENotification {
    private final List<String> topics_;
    private final Map<String, String> message_;
    private final UUID eventId_;
    private final UUID correlationId_;

    public FMENotification(List<String> topics, Map<String, String> message, UUID eventId, UUID correlationId) {
        topics_ = topics;
        message_ = message;
        eventId_ = eventId;
        correlationId_ = correlationId;
    }

    public List<String> getTopics() {
        return topics_;
    }

    @Override
    public Map<String, String> getMessage() {
        return message_;
    }

    @Override
    public UUID getEventId() {
        return eventId_;
    }

    public UUID getCorrelationId() {
        return correlationId_;
    }
}
