package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEItemSummary;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMERepositoryManager;
import COM.elrolix.fmeserver.api.IFMEService;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the FME Server core's repository manager: its repositories are the folders under the
 * REPOSITORY_HOME setting ({@link StandInRepository}). A method no job reaches yet throws
 * {@link UnsupportedOperationException} naming itself.
 */
public class StandInRepositoryManager implements IFMERepositoryManager {
    private final StandInSession session_;

    StandInRepositoryManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void addRepository(String name, String description) {
        throw new UnsupportedOperationException("IFMERepositoryManager.addRepository");
    }

    @Override
    public void addService(IFMEService project) {
        throw new UnsupportedOperationException("IFMERepositoryManager.addService");
    }

    @Override
    public List<IFMEItemSummary> getFavoriteItemSummaries(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getFavoriteItemSummaries");
    }

    @Override
    public long getNumFavoriteItemSummaries(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getNumFavoriteItemSummaries");
    }

    @Override
    public long getNumRecentWorkspaceSummaries(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getNumRecentWorkspaceSummaries");
    }

    @Override
    public long getNumRepositories(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getNumRepositories");
    }

    @Override
    public long getNumRepositoriesOwned(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getNumRepositoriesOwned");
    }

    @Override
    public List<IFMEItemSummary> getRecentWorkspaceSummaries(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getRecentWorkspaceSummaries");
    }

    @Override
    public List<IFMERepository> getRepositories(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getRepositories");
    }

    @Override
    public List<IFMERepository> getRepositoriesOwned(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getRepositoriesOwned");
    }

    @Override
    public IFMERepository getRepository(String name) throws FMEServerException {
        session_.requireUser();
        return StandInRepository.find(name);
    }

    @Override
    public IFMEService getService(String serviceName) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getService");
    }

    @Override
    public List<IFMEService> getServices(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMERepositoryManager.getServices");
    }

    @Override
    public boolean removeRepository(String name) {
        throw new UnsupportedOperationException("IFMERepositoryManager.removeRepository");
    }

    @Override
    public boolean removeService(String serviceName) {
        throw new UnsupportedOperationException("IFMERepositoryManager.removeService");
    }

    @Override
    public boolean serviceExists(String serviceName) {
        throw new UnsupportedOperationException("IFMERepositoryManager.serviceExists");
    }

    @Override
    public void updateRepository(String name, String description) {
        throw new UnsupportedOperationException("IFMERepositoryManager.updateRepository");
    }

    @Override
    public void updateService(IFMEService service) {
        throw new UnsupportedOperationException("IFMERepositoryManager.updateService");
    }
}
