package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMECustomFormat;
import COM.elrolix.fmeserver.api.IFMECustomTransformer;
import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMEServiceSummary;
import COM.elrolix.fmeserver.api.IFMETemplate;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/**
 * Stands in for a repository of the FME Server core: a folder under the REPOSITORY_HOME setting, whose
 * files are its items (a workspace is read from its file by {@link StandInWorkspace}).
 * A method no job reaches yet throws {@link UnsupportedOperationException} naming itself.
 */
class StandInRepository implements IFMERepository {
    private final String name_;
    private final Path folder_;

    private StandInRepository(String name, Path folder) {
        name_ = name;
        folder_ = folder;
    }

    /** The repository of the name; null if there is no such folder. */
    static StandInRepository find(String name) throws FMEServerException {
        Path home = Paths.get(Configuration.configuration().getString(Configuration.PropertyKey.REPOSITORY_HOME));
        Path folder = child(home, name);
        return folder != null && Files.isDirectory(folder) ? new StandInRepository(name, folder) : null;
    }

    /** The file or folder of the name in the folder; null for a name that is not a plain file name. */
    private static Path child(Path folder, String name) {
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..") || name.contains("/") || name.contains("\\")) {
            return null;
        }
        return folder.resolve(name);
    }

    Path folder() {
        return folder_;
    }

    /** The file of an item; null if there is none. */
    Path itemFile(String name) {
        Path file = child(folder_, name);
        return file != null && Files.isRegularFile(file) ? file : null;
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public boolean itemExists(String name) {
        return itemFile(name) != null;
    }

    /** The workspace of the name; null if the repository has no such item. */
    @Override
    public IFMEWorkspace getWorkspace(String workspace) throws FMEServerException {
        Path file = itemFile(workspace);
        return file == null ? null : StandInWorkspace.read(workspace, file);
    }

    @Override
    public boolean deregisterWorkspaceService(String name, String serviceName) {
        throw new UnsupportedOperationException("IFMERepository.deregisterWorkspaceService");
    }

    @Override
    public IFMECustomFormat getCustomFormat(String name) {
        throw new UnsupportedOperationException("IFMERepository.getCustomFormat");
    }

    @Override
    public IFMECustomTransformer getCustomTransformer(String name) {
        throw new UnsupportedOperationException("IFMERepository.getCustomTransformer");
    }

    @Override
    public IFMEItem getItem(String name) {
        throw new UnsupportedOperationException("IFMERepository.getItem");
    }

    @Override
    public boolean getItem(String name, String destination) {
        throw new UnsupportedOperationException("IFMERepository.getItem");
    }

    @Override
    public String getItemThumbnail(String name) {
        throw new UnsupportedOperationException("IFMERepository.getItemThumbnail");
    }

    @Override
    public List<IFMEServiceSummary> getServiceSummaries(String name, Map<String, String> directives) {
        throw new UnsupportedOperationException("IFMERepository.getServiceSummaries");
    }

    @Override
    public IFMETemplate getTemplate(String name) {
        throw new UnsupportedOperationException("IFMERepository.getTemplate");
    }

    @Override
    public void registerWorkspaceService(String name, String service) {
        throw new UnsupportedOperationException("IFMERepository.registerWorkspaceService");
    }

    @Override
    public boolean removeItem(String name) {
        throw new UnsupportedOperationException("IFMERepository.removeItem");
    }

    @Override
    public boolean resetItemJobMetrics(String itemToReset) {
        throw new UnsupportedOperationException("IFMERepository.resetItemJobMetrics");
    }

    @Override
    public void updateItem(String name, String path) {
        throw new UnsupportedOperationException("IFMERepository.updateItem");
    }

    @Override
    public void updateItemThumbnail(String name, String thumbnail) {
        throw new UnsupportedOperationException("IFMERepository.updateItemThumbnail");
    }

    @Override
    public void updateWorkspaceRegistration(String workspace, String service, boolean enabled, IFMEPropertyAccessor properties) {
        throw new UnsupportedOperationException("IFMERepository.updateWorkspaceRegistration");
    }

    @Override
    public boolean workspaceServiceExists(String name, String service) {
        throw new UnsupportedOperationException("IFMERepository.workspaceServiceExists");
    }
}
