package COM.elrolix.fmeserver.api;

import java.util.List;
import java.util.Map;

public interface IFMERepository {
    boolean deregisterWorkspaceService(String name, String serviceName) throws FMEServerException;
    IFMECustomFormat getCustomFormat(String name) throws FMEServerException;
    IFMECustomTransformer getCustomTransformer(String name) throws FMEServerException;
    IFMEItem getItem(String name) throws FMEServerException;
    boolean getItem(String name, String destination) throws FMEServerException;
    String getItemThumbnail(String name) throws FMEServerException;
    String getName() throws FMEServerException;
    List<IFMEServiceSummary> getServiceSummaries(String name, Map<String,String> directives) throws FMEServerException;
    IFMETemplate getTemplate(String name) throws FMEServerException;
    IFMEWorkspace getWorkspace(String workspace) throws FMEServerException;
    boolean itemExists(String name) throws FMEServerException;
    void registerWorkspaceService(String name, String service) throws FMEServerException;
    boolean removeItem(String name) throws FMEServerException;
    boolean resetItemJobMetrics(String itemToReset) throws FMEServerException;
    void updateItem(String name, String path) throws FMEServerException;
    void updateItemThumbnail(String name, String thumbnail) throws FMEServerException;
    void updateWorkspaceRegistration(String workspace, String service, boolean enabled, IFMEPropertyAccessor properties) throws FMEServerException;
    boolean workspaceServiceExists(String name, String service) throws FMEServerException;
}
