package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.IFMEJobRouterManager;
import COM.elrolix.fmeserver.api.IFMEJobRouterTag;
import java.util.List;

/**
 * Stands in for the FME Server core's job router manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInJobRouterManager implements IFMEJobRouterManager {
    private final StandInSession session_;

    StandInJobRouterManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void createTag(IFMEJobRouterTag tag) {
        throw new UnsupportedOperationException("IFMEJobRouterManager.createTag");
    }

    @Override
    public List<IFMEJobRouterTag> getAllTagSummaries() {
        throw new UnsupportedOperationException("IFMEJobRouterManager.getAllTagSummaries");
    }

    @Override
    public IFMEJobRouterTag getDefaultTag() {
        throw new UnsupportedOperationException("IFMEJobRouterManager.getDefaultTag");
    }

    @Override
    public long getNumTags(String engineTag, String tagPrefix) {
        throw new UnsupportedOperationException("IFMEJobRouterManager.getNumTags");
    }

    @Override
    public IFMEJobRouterTag getTag(String name) {
        throw new UnsupportedOperationException("IFMEJobRouterManager.getTag");
    }

    @Override
    public List<IFMEJobRouterTag> getTags(int offset, int limit, String engineTag, String tagPrefix) {
        throw new UnsupportedOperationException("IFMEJobRouterManager.getTags");
    }

    @Override
    public boolean removeTag(String name) {
        throw new UnsupportedOperationException("IFMEJobRouterManager.removeTag");
    }

    @Override
    public boolean tagExists(String name) {
        throw new UnsupportedOperationException("IFMEJobRouterManager.tagExists");
    }

    @Override
    public void updateTag(IFMEJobRouterTag tag) {
        throw new UnsupportedOperationException("IFMEJobRouterManager.updateTag");
    }
}
