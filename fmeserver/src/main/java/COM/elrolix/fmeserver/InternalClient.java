package COM.elrolix.fmeserver;

import COM.elrolix.fmeserver.api.FMEServer;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Opens sessions with the core as the server itself (not on behalf of a web caller).
 * Such a session carries the directive {@link #INTERNAL_KEY} whose value is a secret made anew in each JVM;
 * the core accepts the session as internal only when {@link #isInternalKey(String)} confirms that value.
 */
public class InternalClient {
    /** The directive that marks an internal session. */
    public static final String INTERNAL_KEY = "INTERNAL_KEY";

    private static final String key_ = UUID.randomUUID().toString();

    private InternalClient() {
    }

    /**
     * Opens a session with the core at the configured host and the port of the given service.
     */
    public static IFMEServerSession connect(Configuration.SessionType type) throws FMEServerException {
        Configuration configuration = Configuration.configuration();
        Map<String, String> directives = new HashMap<>();
        directives.put(INTERNAL_KEY, key_);
        IFMEServerSession session = FMEServer.createServerSession();
        try {
            session.init(session.createServerConnectionInfo(configuration.host(), configuration.port(type), directives), directives);
            return session;
        } catch (FMEServerException e) {
            session.close();
            throw e;
        }
    }

    /**
     * Whether the value of an {@link #INTERNAL_KEY} directive is this JVM's secret.
     */
    public static boolean isInternalKey(String value) {
        return key_.equals(value);
    }
}
