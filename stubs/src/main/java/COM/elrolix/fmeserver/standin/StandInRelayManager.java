package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import COM.elrolix.fmeserver.api.relay.IFMEPublication;
import COM.elrolix.fmeserver.api.relay.IFMEPublisher;
import COM.elrolix.fmeserver.api.relay.IFMERelayManager;
import java.util.Collection;
import java.util.List;
import java.util.Map;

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

    @Override
    public void addPublication(IFMEPublication publication) {
        throw new UnsupportedOperationException("IFMERelayManager.addPublication");
    }

    @Override
    public long getNumPublications(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERelayManager.getNumPublications");
    }

    @Override
    public long getNumPublicationsOwned(String owner, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERelayManager.getNumPublicationsOwned");
    }

    @Override
    public IFMEPublication getPublication(String name) {
        throw new UnsupportedOperationException("IFMERelayManager.getPublication");
    }

    @Override
    public Collection<IFMEPublication> getPublications(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERelayManager.getPublications");
    }

    @Override
    public Collection<IFMEPublication> getPublicationsOwned(String owner, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERelayManager.getPublicationsOwned");
    }

    @Override
    public boolean publicationExists(String name) {
        throw new UnsupportedOperationException("IFMERelayManager.publicationExists");
    }

    @Override
    public boolean removePublication(String name) {
        throw new UnsupportedOperationException("IFMERelayManager.removePublication");
    }

    @Override
    public IFMESubscriptionStatus testPublication(IFMEPublication publication) {
        throw new UnsupportedOperationException("IFMERelayManager.testPublication");
    }

    @Override
    public void updatePublication(IFMEPublication publication) {
        throw new UnsupportedOperationException("IFMERelayManager.updatePublication");
    }
}
