package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import COM.elrolix.fmeserver.api.relay.IFMEPublication;
import COM.elrolix.fmeserver.api.relay.IFMEPublisher;
import COM.elrolix.fmeserver.api.relay.IFMERelayManager;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stands in for the FME Server core's relay manager (in memory). Publications are kept by name; each receives
 * messages with one of the core's publishers (protocols): "udp" listens on a UDP port (of this machine's loopback
 * interface), "imap" would read mail from another machine, so the stand-in reads none. Their topics must exist in
 * the notification manager.
 */
public class StandInRelayManager implements IFMERelayManager {
    /** The publications, by name, in the order they were added. */
    private static final Map<String, Publication> publications_ = new LinkedHashMap<>();

    private static final String SCHEMA = "FMEPUBLISHERSCHEMA";
    private static final String DATA = "FMEPUBLISHERDATA";
    /** The publishers, by name: the properties each takes (name, gui_type, default). */
    private static final Map<String, IFMEPropertyAccessor> publishers_ = Map.of(
            "udp", StandInNotificationManager.schema(SCHEMA, "UDP_PORT", "INTEGER", ""),
            "imap", StandInNotificationManager.schema(SCHEMA, "IMAP_SERVER", "STRING", "", "IMAP_ACCOUNT", "STRING", "",
                    "IMAP_PASSWORD", "OPTIONAL PASSWORD", "", "SUBJECT_FILTER", "OPTIONAL STRING", ""));

    private final StandInSession session_;

    StandInRelayManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public IFMEPublication createPublication(String name, String type, List<String> topics) throws FMEServerException {
        String owner = session_.requireUser();
        if (getPublisher(type) == null) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The publisher \"" + type + "\" does not exist");
        }
        return new Publication(name, type, owner, topics);
    }

    /** The publisher of that name, or null if the core has none. */
    @Override
    public IFMEPublisher getPublisher(String type) {
        IFMEPropertyAccessor schema = type == null ? null : publishers_.get(type);
        return schema == null ? null : () -> schema;
    }

    @Override
    public void addPublication(IFMEPublication publication) throws FMEServerException {
        session_.requireUser();
        Publication added = (Publication) publication;
        added.check(publishers_.get(added.type_), SCHEMA, DATA);
        synchronized (publications_) {
            if (publications_.containsKey(added.name_)) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "A publication named \"" + added.name_ + "\" already exists");
            }
            publications_.put(added.name_, added);
        }
    }

    @Override
    public long getNumPublications(Map<String,String> directives) throws FMEServerException {
        return select(p -> true).size();
    }

    @Override
    public long getNumPublicationsOwned(String owner, Map<String,String> directives) throws FMEServerException {
        return select(p -> p.owner_.equals(owner)).size();
    }

    @Override
    public IFMEPublication getPublication(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (publications_) {
            Publication publication = publications_.get(name);
            if (publication == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The publication \"" + name + "\" does not exist");
            }
            return publication;
        }
    }

    @Override
    public Collection<IFMEPublication> getPublications(Map<String,String> directives) throws FMEServerException {
        return StandInNotificationManager.page(select(p -> true), directives);
    }

    @Override
    public Collection<IFMEPublication> getPublicationsOwned(String owner, Map<String,String> directives) throws FMEServerException {
        return StandInNotificationManager.page(select(p -> p.owner_.equals(owner)), directives);
    }

    private List<IFMEPublication> select(Predicate<Publication> filter) throws FMEServerException {
        session_.requireUser();
        synchronized (publications_) {
            List<IFMEPublication> selected = new ArrayList<>();
            for (Publication publication : publications_.values()) {
                if (filter.test(publication)) {
                    selected.add(publication);
                }
            }
            return selected;
        }
    }

    /** Whether a publication of that name exists (names are unique in the core). */
    @Override
    public boolean publicationExists(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (publications_) {
            return publications_.containsKey(name);
        }
    }

    @Override
    public boolean removePublication(String name) throws FMEServerException {
        session_.requireUser();
        synchronized (publications_) {
            return publications_.remove(name) != null;
        }
    }

    /**
     * Receives a test message as the publication would: a udp publication listens on its port (loopback) and is sent
     * a datagram there; reading mail (imap) would leave this machine, so the stand-in reports that it read none.
     */
    @Override
    public IFMESubscriptionStatus testPublication(IFMEPublication publication) throws FMEServerException {
        session_.requireUser();
        Publication tested = (Publication) publication;
        tested.check(publishers_.get(tested.type_), SCHEMA, DATA);
        IFMEPropertyAccessor data = tested.properties_;
        if (tested.type_.equals("udp")) {
            return receive(tested.name_, Integer.parseInt(data.getProperty(DATA, "UDP_PORT")));
        }
        return new StandInNotificationManager.Status(false, "No test message was read: the stand-in FME Server core reads no mail (of \""
                + data.getProperty(DATA, "IMAP_ACCOUNT") + "\" on \"" + data.getProperty(DATA, "IMAP_SERVER") + "\"), as that would leave this machine");
    }

    /** Listens on the UDP port of the loopback interface and sends a test message there. */
    private static IFMESubscriptionStatus receive(String name, int port) {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        byte[] message = ("Test message of the publication \"" + name + "\"").getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket listener = new DatagramSocket(new InetSocketAddress(loopback, port));
                DatagramSocket sender = new DatagramSocket(new InetSocketAddress(loopback, 0))) {
            listener.setSoTimeout(5000);
            sender.send(new DatagramPacket(message, message.length, loopback, port));
            DatagramPacket received = new DatagramPacket(new byte[message.length], message.length);
            listener.receive(received);
            return new StandInNotificationManager.Status(true, "Received the test message (" + received.getLength()
                    + " bytes) on UDP port " + port);
        } catch (IOException | IllegalArgumentException e) {
            return new StandInNotificationManager.Status(false, "No test message was received on UDP port " + port + ": " + e.getMessage());
        }
    }

    @Override
    public void updatePublication(IFMEPublication publication) throws FMEServerException {
        session_.requireUser();
        Publication updated = (Publication) publication;
        updated.check(publishers_.get(updated.type_), SCHEMA, DATA);
        synchronized (publications_) {
            Publication old = publications_.get(updated.name_);
            if (old == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The publication \"" + updated.name_ + "\" does not exist");
            }
            updated.owner_ = old.owner_;
            publications_.put(updated.name_, updated);
        }
    }

    /** A publication: where the core receives messages for its topics. */
    private static class Publication extends StandInNotificationManager.Definition implements IFMEPublication {
        Publication(String name, String type, String owner, List<String> topics) {
            super(name, type, owner, topics);
        }

        @Override
        public String getPublisherName() {
            return type_;
        }
    }
}
