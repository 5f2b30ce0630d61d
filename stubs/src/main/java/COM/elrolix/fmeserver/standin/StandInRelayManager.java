package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.relay.IFMEPublication;
import COM.elrolix.fmeserver.api.relay.IFMEPublisher;
import COM.elrolix.fmeserver.api.relay.IFMERelayManager;
import java.util.List;

/**
 * Stands in for the FME Server core's relay manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInRelayManager implements IFMERelayManager {
    private final StandInSession session_;

    StandInRelayManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public IFMEPublication createPublication(String name, String type, List<String> topics) {
        throw new UnsupportedOperationException("IFMERelayManager.createPublication");
    }

    @Override
    public IFMEPublisher getPublisher(String type) {
        throw new UnsupportedOperationException("IFMERelayManager.getPublisher");
    }
}
