package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEItemSummary;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMERepositoryManager;
import COM.elrolix.fmeserver.api.IFMEService;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Stands in for the FME Server core's repository manager: its repositories are the folders under the
 * REPOSITORY_HOME setting ({@link StandInRepository}). A method no job reaches yet throws
 * {@link UnsupportedOperationException} naming itself.
 */
public class StandInRepositoryManager implements IFMERepositoryManager {
    /** The core's services an item can be registered with: data download, data streaming, job submitter, KML network link. */
    static final List<String> SERVICES = List.of("fmedatadownload", "fmedatastreaming", "fmejobsubmitter", "fmekmllink");

    /** The suffix of the property category that holds a service's settings for an item ({@code <service>_FMEUSERPROPDATA}). */
    static final String SETTINGS = "_FMEUSERPROPDATA";

    /** What the core keeps of an item besides its file. */
    static final class ItemRecord {
        String thumbnail;
        /** The services the item is registered with. */
        final Set<String> services = new TreeSet<>();
        /** The settings of a service for the item, by service; they replace the ones its file gives. */
        final Map<String, Map<String, String>> settings = new TreeMap<>();
        /** The first job id the item's metrics count. */
        long firstJob;
    }

    /** The records of the items, by "repository/item" (access synchronized on it). */
    static final Map<String, ItemRecord> items_ = new HashMap<>();

    private final StandInSession session_;

    StandInRepositoryManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void addRepository(String name, String description) {
        throw new UnsupportedOperationException("IFMERepositoryManager.addRepository");
    }

    @Override
    public void addService(IFMEService service) {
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
    public boolean serviceExists(String serviceName) throws FMEServerException {
        session_.requireUser();
        return SERVICES.contains(serviceName);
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
