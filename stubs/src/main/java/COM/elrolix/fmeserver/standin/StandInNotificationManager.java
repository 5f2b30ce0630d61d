package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.notification.FMENotification;
import COM.elrolix.fmeserver.api.notification.IFMENotification;
import COM.elrolix.fmeserver.api.notification.IFMENotificationManager;
import COM.elrolix.fmeserver.api.notification.IFMESubscriber;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the FME Server core's notification manager (in memory). Publishing records the notification
 * (its topics and message) in the core; a method no job reaches yet throws {@link UnsupportedOperationException}.
 */
public class StandInNotificationManager implements IFMENotificationManager {
    /** Every notification published in this JVM, in order. */
    private static final List<FMENotification> published_ = new ArrayList<>();

    private final StandInSession session_;

    StandInNotificationManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void checkMergeGroupCompletion(UUID automationId, UUID eventId, UUID correlationId) {
        throw new UnsupportedOperationException("IFMENotificationManager.checkMergeGroupCompletion");
    }

    @Override
    public IFMENotification createNotification(List<String> topics, Map<String,String> message) {
        return new FMENotification(new ArrayList<>(topics), new HashMap<>(message), UUID.randomUUID(), null);
    }

    @Override
    public IFMESubscription createSubscription(String name, String type, List<String> topics) {
        throw new UnsupportedOperationException("IFMENotificationManager.createSubscription");
    }

    @Override
    public IFMESubscriber getSubscriber(String type) {
        throw new UnsupportedOperationException("IFMENotificationManager.getSubscriber");
    }

    @Override
    public void publishNotification(IFMENotification notification) throws FMEServerException {
        publishNotification(notification, false);
    }

    /** The in-memory core delivers at once, so waiting for the delivery changes nothing. */
    @Override
    public void publishNotification(IFMENotification notification, boolean wait) throws FMEServerException {
        session_.requireUser();
        synchronized (published_) {
            published_.add((FMENotification) notification);
        }
    }

    /** The notifications published so far, oldest first. */
    static List<FMENotification> published() {
        synchronized (published_) {
            return new ArrayList<>(published_);
        }
    }

    @Override
    public void addSubscription(IFMESubscription subscription) {
        throw new UnsupportedOperationException("IFMENotificationManager.addSubscription");
    }

    @Override
    public long getNumSubscriptions(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMENotificationManager.getNumSubscriptions");
    }

    @Override
    public long getNumSubscriptionsBySubscriber(String subscriber) {
        throw new UnsupportedOperationException("IFMENotificationManager.getNumSubscriptionsBySubscriber");
    }

    @Override
    public long getNumSubscriptionsOwned(String owner, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMENotificationManager.getNumSubscriptionsOwned");
    }

    @Override
    public IFMESubscription getSubscription(String name) {
        throw new UnsupportedOperationException("IFMENotificationManager.getSubscription");
    }

    @Override
    public Collection<IFMESubscription> getSubscriptions(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMENotificationManager.getSubscriptions");
    }

    @Override
    public Collection<IFMESubscription> getSubscriptionsBySubscriber(String subscriber) {
        throw new UnsupportedOperationException("IFMENotificationManager.getSubscriptionsBySubscriber");
    }

    @Override
    public Collection<IFMESubscription> getSubscriptionsOwned(String owner, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMENotificationManager.getSubscriptionsOwned");
    }

    @Override
    public boolean removeSubscription(String name) {
        throw new UnsupportedOperationException("IFMENotificationManager.removeSubscription");
    }

    @Override
    public boolean subscriptionExists(String name) {
        throw new UnsupportedOperationException("IFMENotificationManager.subscriptionExists");
    }

    @Override
    public IFMESubscriptionStatus testSubscription(IFMESubscription subscription) {
        throw new UnsupportedOperationException("IFMENotificationManager.testSubscription");
    }

    @Override
    public void updateSubscription(IFMESubscription subscription) {
        throw new UnsupportedOperationException("IFMENotificationManager.updateSubscription");
    }
}
