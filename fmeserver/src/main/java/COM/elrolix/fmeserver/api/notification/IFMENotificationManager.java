package COM.elrolix.fmeserver.api.notification;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IFMENotificationManager {
    void addSubscription(IFMESubscription subscription) throws FMEServerException;
    void checkMergeGroupCompletion(UUID automationId, UUID eventId, UUID correlationId) throws FMEServerException;
    IFMENotification createNotification(List<String> topics, Map<String,String> message) throws FMEServerException;
    IFMESubscription createSubscription(String name, String type, List<String> topics) throws FMEServerException;
    long getNumSubscriptions(Map<String,String> directives) throws FMEServerException;
    long getNumSubscriptionsBySubscriber(String subscriber) throws FMEServerException;
    long getNumSubscriptionsOwned(String owner, Map<String,String> directives) throws FMEServerException;
    IFMESubscriber getSubscriber(String type) throws FMEServerException;
    IFMESubscription getSubscription(String name) throws FMEServerException;
    Collection<IFMESubscription> getSubscriptions(Map<String,String> directives) throws FMEServerException;
    Collection<IFMESubscription> getSubscriptionsBySubscriber(String subscriber) throws FMEServerException;
    Collection<IFMESubscription> getSubscriptionsOwned(String owner, Map<String,String> directives) throws FMEServerException;
    void publishNotification(IFMENotification notification) throws FMEServerException;
    void publishNotification(IFMENotification notification, boolean wait) throws FMEServerException;
    boolean removeSubscription(String name) throws FMEServerException;
    boolean subscriptionExists(String name) throws FMEServerException;
    IFMESubscriptionStatus testSubscription(IFMESubscription subscription) throws FMEServerException;
    void updateSubscription(IFMESubscription subscription) throws FMEServerException;
}
