package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.IFMECommit;
import COM.elrolix.fmeserver.api.IFMEVersionControl;
import COM.elrolix.fmeserver.api.IFMEVersionControlManager;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the FME Server core's version control manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInVersionControlManager implements IFMEVersionControlManager {
    @Override
    public void commitItem(String path, String message, String name) {
        throw new UnsupportedOperationException("IFMEVersionControlManager.commitItem");
    }

    @Override
    public void enableVersionControl(boolean enable) {
        throw new UnsupportedOperationException("IFMEVersionControlManager.enableVersionControl");
    }

    @Override
    public void fetchCommitsFromRemote(boolean force) {
        throw new UnsupportedOperationException("IFMEVersionControlManager.fetchCommitsFromRemote");
    }

    @Override
    public List<IFMECommit> getCommits(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEVersionControlManager.getCommits");
    }

    @Override
    public String getItemFromCommit(String id, String path) {
        throw new UnsupportedOperationException("IFMEVersionControlManager.getItemFromCommit");
    }

    @Override
    public long getNumCommits(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEVersionControlManager.getNumCommits");
    }

    @Override
    public IFMEVersionControl getVersionControl() {
        throw new UnsupportedOperationException("IFMEVersionControlManager.getVersionControl");
    }

    @Override
    public void pushCommitsToRemote(boolean force) {
        throw new UnsupportedOperationException("IFMEVersionControlManager.pushCommitsToRemote");
    }

    @Override
    public void resetVersionControl() {
        throw new UnsupportedOperationException("IFMEVersionControlManager.resetVersionControl");
    }

    @Override
    public void updateVersionControl(IFMEVersionControl config) {
        throw new UnsupportedOperationException("IFMEVersionControlManager.updateVersionControl");
    }
}
