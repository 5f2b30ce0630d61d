package COM.elrolix.fmeserver.standin;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.OutboundProxy;
import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.fmeserver.api.FMEPropertyAccessor;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.IFMEProperty;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.notification.FMENotification;
import COM.elrolix.fmeserver.api.notification.IFMENotification;
import COM.elrolix.fmeserver.api.notification.IFMENotificationManager;
import COM.elrolix.fmeserver.api.notification.IFMESubscriber;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import org.json.JSONObject;

/**
 * Stands in for the FME Server core's notification manager (in memory). Publishing records the notification
 * (its topics and message) in the core. Subscriptions are kept by name; each delivers with one of the core's
 * subscribers (protocols): "httprequest" posts to a URL (directly to a loopback host, else through the proxy of
 * the settings), "email" would leave this machine, so the stand-in sends none. The core's topics are those its
 * settings name for its events ({@link Configuration#topic}). A method no job reaches yet throws
 * {@link UnsupportedOperationException}.
 */
public class StandInNotificationManager implements IFMENotificationManager {
    /** Every notification published in this JVM, in order. */
    private static final List<FMENotification> published_ = new ArrayList<>();
    /** The subscriptions, by name, in the order they were added. */
    private static final Map<String, Subscription> subscriptions_ = new LinkedHashMap<>();

    static final String SCHEMA = "FMESUBSCRIBERSCHEMA";
    static final String DATA = "FMESUBSCRIBERDATA";
    /** The subscribers, by name: the properties each takes (name, gui_type, default). */
    private static final Map<String, IFMESubscriber> subscribers_ = Map.of(
            "httprequest", subscriber("httprequest", "URL", "URL", "", "HTTP_AUTH_USER", "OPTIONAL STRING", "",
                    "HTTP_AUTH_PASSWORD", "OPTIONAL PASSWORD", ""),
            "email", subscriber("email", "SMTP_SERVER", "STRING", "", "SMTP_SERVER_PORT", "INTEGER", "25",
                    "SMTP_SERVER_SECURITY", "CHOICE", "None", "SMTP_ACCOUNT", "OPTIONAL STRING", "",
                    "SMTP_PASSWORD", "OPTIONAL PASSWORD", "", "EMAIL_TO", "STRING", "", "EMAIL_SUBJECT", "OPTIONAL STRING", ""));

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
    public IFMESubscription createSubscription(String name, String type, List<String> topics) throws FMEServerException {
        String owner = session_.requireUser();
        if (getSubscriber(type) == null) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The subscriber \"" + type + "\" does not exist");
        }
        return new Subscription(name, type, owner, topics);
    }

    /** The subscriber of that name, or null if the core has none. */
    @Override
    public IFMESubscriber getSubscriber(String type) {
        return type == null ? null : subscribers_.get(type);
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
    public void addSubscription(IFMESubscription subscription) throws FMEServerException {
        session_.requireUser();
        Subscription added = (Subscription) subscription;
        added.check(schema(added.type_), SCHEMA, DATA);
        synchronized (subscriptions_) {
            if (subscriptions_.containsKey(added.name_)) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "A subscription named \"" + added.name_ + "\" already exists");
            }
            subscriptions_.put(added.name_, added);
        }
    }

    @Override
    public long getNumSubscriptions(Map<String,String> directives) throws FMEServerException {
        return select(s -> true).size();
    }

    @Override
    public long getNumSubscriptionsBySubscriber(String subscriber) throws FMEServerException {
        return getSubscriptionsBySubscriber(subscriber).size();
    }

    @Override
    public long getNumSubscriptionsOwned(String owner, Map<String,String> directives) throws FMEServerException {
        return select(s -> s.owner_.equals(owner)).size();
    }

    @Override
    public IFMESubscription getSubscription(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (subscriptions_) {
            Subscription subscription = subscriptions_.get(name);
            if (subscription == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The subscription \"" + name + "\" does not exist");
            }
            return subscription;
        }
    }

    @Override
    public Collection<IFMESubscription> getSubscriptions(Map<String,String> directives) throws FMEServerException {
        return page(select(s -> true), directives);
    }

    @Override
    public Collection<IFMESubscription> getSubscriptionsBySubscriber(String subscriber) throws FMEServerException {
        return select(s -> s.type_.equals(subscriber));
    }

    @Override
    public Collection<IFMESubscription> getSubscriptionsOwned(String owner, Map<String,String> directives) throws FMEServerException {
        return page(select(s -> s.owner_.equals(owner)), directives);
    }

    private List<IFMESubscription> select(Predicate<Subscription> filter) throws FMEServerException {
        session_.requireUser();
        synchronized (subscriptions_) {
            List<IFMESubscription> selected = new ArrayList<>();
            for (Subscription subscription : subscriptions_.values()) {
                if (filter.test(subscription)) {
                    selected.add(subscription);
                }
            }
            return selected;
        }
    }

    @Override
    public boolean removeSubscription(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (subscriptions_) {
            return subscriptions_.remove(name) != null;
        }
    }

    /** Whether a subscription of that name exists (names are unique in the core). */
    @Override
    public boolean subscriptionExists(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (subscriptions_) {
            return subscriptions_.containsKey(name);
        }
    }

    /**
     * Sends a test message as the subscription would: an httprequest subscription posts it (as JSON) to its URL;
     * e-mail would leave this machine, so the stand-in reports that it sent none.
     */
    @Override
    public IFMESubscriptionStatus testSubscription(IFMESubscription subscription) throws FMEServerException {
        session_.requireUser();
        Subscription tested = (Subscription) subscription;
        tested.check(schema(tested.type_), SCHEMA, DATA);
        IFMEPropertyAccessor data = tested.properties_;
        if (tested.type_.equals("httprequest")) {
            Map<String, String> message = new LinkedHashMap<>();
            message.put("subscription", tested.name_);
            message.put("topics", String.join(",", tested.topics_));
            message.put("message", "Test message of the subscription \"" + tested.name_ + "\"");
            return post(data.getProperty(DATA, "URL"), data.getProperty(DATA, "HTTP_AUTH_USER"),
                    data.getProperty(DATA, "HTTP_AUTH_PASSWORD"), new JSONObject(message).toString());
        }
        return new Status(false, "The test message was not sent: the stand-in FME Server core sends no e-mail (to \""
                + data.getProperty(DATA, "EMAIL_TO") + "\" through \"" + data.getProperty(DATA, "SMTP_SERVER") + "\"), as that would leave this machine");
    }

    @Override
    public void updateSubscription(IFMESubscription subscription) throws FMEServerException {
        session_.requireUser();
        Subscription updated = (Subscription) subscription;
        updated.check(schema(updated.type_), SCHEMA, DATA);
        synchronized (subscriptions_) {
            Subscription old = subscriptions_.get(updated.name_);
            if (old == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The subscription \"" + updated.name_ + "\" does not exist");
            }
            updated.owner_ = old.owner_;
            subscriptions_.put(updated.name_, updated);
        }
    }

    private static IFMEPropertyAccessor schema(String type) throws FMEServerException {
        return subscribers_.get(type).getPropertyAccessor();
    }

    /** Posts a message to a URL, through the {@link OutboundProxy#forHost} proxy of its host. The status tells what came of it. */
    private static IFMESubscriptionStatus post(String url, String user, String password, String json) {
        try {
            URI uri = URI.create(url);
            IFMEProxyConfig proxy = OutboundProxy.forHost(uri.getHost());
            HttpClient.Builder client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).proxy(proxy == null
                    ? HttpClient.Builder.NO_PROXY : ProxySelector.of(new InetSocketAddress(proxy.getHost(), proxy.getPort())));
            HttpRequest.Builder request = HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(30))
                    .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
            if (user != null && !user.isEmpty()) {
                String credential = user + ":" + (password == null ? "" : password);
                request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credential.getBytes(StandardCharsets.UTF_8)));
            }
            int status = client.build().send(request.build(), HttpResponse.BodyHandlers.discarding()).statusCode();
            return new Status(status / 100 == 2, "Posted the test message to " + url + ": HTTP status " + status);
        } catch (IOException | IllegalArgumentException e) {
            Throwable cause = e;
            while (cause.getMessage() == null && cause.getCause() != null) {
                cause = cause.getCause();
            }
            return new Status(false, "The test message could not be posted to " + url + ": " + cause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new Status(false, "Posting the test message to " + url + " was interrupted");
        }
    }

    /** Whether the core has the topic: the core's topics are those its settings name for its events. */
    static boolean topicExists(String topic) {
        for (Configuration.EventType event : Configuration.EventType.values()) {
            if (topic.equals(Configuration.configuration().topic(event))) {
                return true;
            }
        }
        return false;
    }

    /** The page of the items that the directives OFFSET and LIMIT ask for (see {@link #page(List, int, int)}). */
    static <T> List<T> page(List<T> items, Map<String, String> directives) {
        Map<String, String> given = directives == null ? Map.of() : directives;
        return page(items, Integer.parseInt(given.getOrDefault(DirectivesBuilder.OFFSET, "0")),
                Integer.parseInt(given.getOrDefault(DirectivesBuilder.LIMIT, "-1")));
    }

    /** The page of the items from offset (a negative one: 0), at most limit of them (a negative one: all the rest). */
    static <T> List<T> page(List<T> items, int offset, int limit) {
        int from = Math.min(Math.max(0, offset), items.size());
        return new ArrayList<>(items.subList(from, limit < 0 ? items.size() : (int) Math.min(items.size(), (long) from + limit)));
    }

    /**
     * A protocol's properties: name, type and default value, in turn. A type "OPTIONAL X" is gui_type X with
     * gui_flags OPTIONAL: the property may be left empty.
     */
    static FMEPropertyAccessor schema(String category, String... properties) {
        FMEPropertyAccessor schema = new FMEPropertyAccessor();
        for (int i = 0; i < properties.length; i += 3) {
            schema.setProperty(category, properties[i], properties[i + 2]);
            IFMEProperty property = schema.getPropertyObject(category, properties[i]);
            property.setAttribute("gui_type", properties[i + 1].replace("OPTIONAL ", ""));
            if (properties[i + 1].startsWith("OPTIONAL ")) {
                property.setAttribute("gui_flags", "OPTIONAL");
            }
        }
        return schema;
    }

    private static IFMESubscriber subscriber(String name, String... properties) {
        IFMEPropertyAccessor schema = schema(SCHEMA, properties);
        return new IFMESubscriber() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public IFMEPropertyAccessor getPropertyAccessor() {
                return schema;
            }
        };
    }

    /** What a test did: whether it got through, and what happened. */
    static class Status implements IFMESubscriptionStatus {
        private final boolean success_;
        private final String message_;

        Status(boolean success, String message) {
            success_ = success;
            message_ = message;
        }

        @Override
        public String getStatusMsg() {
            return message_;
        }

        @Override
        public boolean isSuccess() {
            return success_;
        }
    }

    /** What subscriptions and publications have in common: a name, a protocol, an owner, topics and properties. */
    abstract static class Definition {
        final String name_;
        final String type_;
        String owner_;
        final Set<String> topics_;
        private Set<String> successTopics_ = new LinkedHashSet<>();
        private Set<String> failureTopics_ = new LinkedHashSet<>();
        final FMEPropertyAccessor properties_ = new FMEPropertyAccessor();

        Definition(String name, String type, String owner, List<String> topics) {
            name_ = name;
            type_ = type;
            owner_ = owner;
            topics_ = new LinkedHashSet<>(topics);
        }

        public String getName() {
            return name_;
        }

        public String getOwner() {
            return owner_;
        }

        /** The core shares each definition with all its users; no call makes one private. */
        public boolean isShareable() {
            return true;
        }

        public IFMEPropertyAccessor getPropertyAccessor() {
            return properties_;
        }

        public Collection<String> getAssignedTopics() {
            return new ArrayList<>(topics_);
        }

        public Collection<String> getTopicsToNotifyOnFailure() {
            return new ArrayList<>(failureTopics_);
        }

        public Collection<String> getTopicsToNotifyOnSuccess() {
            return new ArrayList<>(successTopics_);
        }

        public void setTopicsToNotifyOnFailure(List<String> topics) {
            failureTopics_ = new LinkedHashSet<>(topics);
        }

        public void setTopicsToNotifyOnSuccess(List<String> topics) {
            successTopics_ = new LinkedHashSet<>(topics);
        }

        /**
         * Refuses (UNPROCESSABLE_REQUEST) a definition without a name, with a topic the core lacks, or with a property
         * its protocol's schema refuses: a required one empty, an INTEGER one not a number, a URL one not http(s).
         */
        void check(IFMEPropertyAccessor schema, String schemaCategory, String dataCategory) throws FMEServerException {
            if (name_ == null || name_.isEmpty()) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "A name is required");
            }
            for (Set<String> topics : List.of(topics_, successTopics_, failureTopics_)) {
                for (String topic : topics) {
                    if (!topicExists(topic)) {
                        throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The topic \"" + topic + "\" does not exist");
                    }
                }
            }
            for (IFMEProperty property : schema.getAllPropertyObjects(schemaCategory)) {
                String value = Optional.ofNullable(properties_.getProperty(dataCategory, property.getName())).orElse("");
                String type = property.getAttribute("gui_type");
                if (value.isEmpty() ? !"OPTIONAL".equals(property.getAttribute("gui_flags")) : !valid(type, value)) {
                    throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, value.isEmpty()
                            ? "The property \"" + property.getName() + "\" is required"
                            : "The value \"" + value + "\" of the property \"" + property.getName() + "\" is not valid");
                }
            }
        }

        private static boolean valid(String type, String value) {
            try {
                if (type.equals("INTEGER")) {
                    Integer.parseInt(value);
                } else if (type.equals("URL")) {
                    URI uri = new URI(value);
                    return uri.getHost() != null && uri.getScheme().matches("(?i)https?");
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /** A subscription: where the core delivers the notifications of its topics. */
    private static class Subscription extends Definition implements IFMESubscription {
        Subscription(String name, String type, String owner, List<String> topics) {
            super(name, type, owner, topics);
        }

        @Override
        public String getSubscriberName() {
            return type_;
        }

        @Override
        public Map<String,String> getAutomationGlobals() {
            throw new UnsupportedOperationException("IFMESubscription.getAutomationGlobals");
        }

        @Override
        public Optional<UUID> getAutomationId() {
            throw new UnsupportedOperationException("IFMESubscription.getAutomationId");
        }

        @Override
        public String getAutomationName() {
            throw new UnsupportedOperationException("IFMESubscription.getAutomationName");
        }

        @Override
        public boolean isAutomationComponent() {
            throw new UnsupportedOperationException("IFMESubscription.isAutomationComponent");
        }
    }
}
