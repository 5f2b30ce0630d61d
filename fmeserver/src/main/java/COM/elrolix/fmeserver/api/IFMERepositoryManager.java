package COM.elrolix.fmeserver.api;

import java.util.List;
import java.util.Map;

public interface IFMERepositoryManager {
    void addRepository(String name, String description) throws FMEServerException;
    void addService(IFMEService service) throws FMEServerException;
    List<IFMEItemSummary> getFavoriteItemSummaries(String username, Map<String,String> directives) throws FMEServerException;
    long getNumFavoriteItemSummaries(String username, Map<String,String> directives) throws FMEServerException;
    long getNumRecentWorkspaceSummaries(String username, Map<String,String> directives) throws FMEServerException;
    long getNumRepositories(Map<String,String> directives) throws FMEServerException;
    long getNumRepositoriesOwned(String username, Map<String,String> directives) throws FMEServerException;
    List<IFMEItemSummary> getRecentWorkspaceSummaries(String username, Map<String,String> directives) throws FMEServerException;
    List<IFMERepository> getRepositories(Map<String,String> directives) throws FMEServerException;
    List<IFMERepository> getRepositoriesOwned(String username, Map<String,String> directives) throws FMEServerException;
    IFMERepository getRepository(String name) throws FMEServerException;
    IFMEService getService(String serviceName) throws FMEServerException;
    List<IFMEService> getServices(Map<String,String> directives) throws FMEServerException;
    boolean removeRepository(String name) throws FMEServerException;
    boolean removeService(String serviceName) throws FMEServerException;
    boolean serviceExists(String serviceName) throws FMEServerException;
    void updateRepository(String name, String description) throws FMEServerException;
    void updateService(IFMEService service) throws FMEServerException;
}
