package COM.elrolix.fmeserver.api;

import java.util.ServiceLoader;

/**
 * Entry point of the client API: hands out sessions with the FME Server core.
 */
public class FMEServer {
    private FMEServer() {
    }

    /**
     * Creates a new, not yet initialised session with the first {@link IFMEServerSession}
     * implementation registered for {@link ServiceLoader}.
     */
    public static IFMEServerSession createServerSession() throws FMEServerException {
        return ServiceLoader.load(IFMEServerSession.class).findFirst()
                .orElseThrow(() -> new FMEServerException("No implementation of " + IFMEServerSession.class.getName() + " is registered"));
    }
}
