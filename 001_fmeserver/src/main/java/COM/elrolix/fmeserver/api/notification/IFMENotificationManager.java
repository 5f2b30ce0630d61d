package COM.elrolix.fmeserver.api.notification;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IFMENotificationManager {
    void checkMergeGroupCompletion(UUID automationId, UUID eventId, UUID correlationId) throws FMEServerException;
    IFMENotification createNotification(List<String> topics, Map<String,String> message) throws FMEServerException;
    IFMESubscription createSubscription(String name, String type, List<String> topics) throws FMEServerException;
    IFMESubscriber getSubscriber(String type) throws FMEServerException;
    void publishNotification(IFMENotification notification) throws FMEServerException;
    void publishNotification(IFMENotification notification, boolean wait) throws FMEServerException;
}
