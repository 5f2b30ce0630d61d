package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.IFMECustomFormat;
import COM.elrolix.fmeserver.api.IFMECustomTransformer;
import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.fmeserver.api.IFMEProperty;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMEServiceSummary;
import COM.elrolix.fmeserver.api.IFMETemplate;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for a repository of the FME Server core: a folder under the REPOSITORY_HOME setting, whose
 * files are its items (each read from its file by {@link StandInWorkspace}). What the core keeps of an item besides
 * its file (thumbnail, service registrations and settings, metrics reset) is its record in
 * {@link StandInRepositoryManager#items_}.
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
        return read(workspace);
    }

    /** The record the core keeps of an item besides its file (a new one if it has none). */
    private StandInRepositoryManager.ItemRecord record(String name) {
        return StandInRepositoryManager.items_.computeIfAbsent(name_ + "/" + name, key -> new StandInRepositoryManager.ItemRecord());
    }

    /** The file of an item, which must exist (else NOT_FOUND). */
    private Path existing(String name) throws FMEServerException {
        Path file = itemFile(name);
        if (file == null) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The item \"" + name + "\" of repository \"" + name_ + "\" does not exist");
        }
        return file;
    }

    /** A service of the core (else UNPROCESSABLE_REQUEST). */
    private static void known(String service) throws FMEServerException {
        if (!StandInRepositoryManager.SERVICES.contains(service)) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The service \"" + service + "\" does not exist");
        }
    }

    /** The item read from its file, with the service settings the core keeps for it; null if there is no such item. */
    private StandInWorkspace read(String name) throws FMEServerException {
        Path file = itemFile(name);
        if (file == null) {
            return null;
        }
        StandInWorkspace item = StandInWorkspace.read(name, file);
        synchronized (StandInRepositoryManager.items_) {
            StandInRepositoryManager.ItemRecord record = StandInRepositoryManager.items_.get(name_ + "/" + name);
            for (Map.Entry<String, Map<String, String>> service : record == null ? Map.<String, Map<String, String>>of().entrySet() : record.settings.entrySet()) {
                String category = service.getKey() + StandInRepositoryManager.SETTINGS;
                for (IFMEProperty property : item.getPropertyAccessor().getAllPropertyObjects(category)) {
                    item.getPropertyAccessor().removeProperty(category, property.getName());
                }
                service.getValue().forEach((key, value) -> item.getPropertyAccessor().setProperty(category, key, value));
            }
        }
        return item;
    }

    @Override
    public boolean deregisterWorkspaceService(String name, String serviceName) throws FMEServerException {
        existing(name);
        synchronized (StandInRepositoryManager.items_) {
            return record(name).services.remove(serviceName);
        }
    }

    @Override
    public IFMECustomFormat getCustomFormat(String name) throws FMEServerException {
        return read(name);
    }

    @Override
    public IFMECustomTransformer getCustomTransformer(String name) throws FMEServerException {
        return read(name);
    }

    /** The item's type, by the extension of its file: fmx custom transformer, fds custom format, fmwt template, else workspace. */
    @Override
    public IFMEItem getItem(String name) {
        if (itemFile(name) == null) {
            return null;
        }
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        IFMEItem.ItemType type = extension.equals("fmx") ? IFMEItem.ItemType.CUSTOMTRANSFORM : extension.equals("fds") ? IFMEItem.ItemType.CUSTOMFORMAT
                : extension.equals("fmwt") ? IFMEItem.ItemType.TEMPLATE : IFMEItem.ItemType.WORKSPACE;
        return () -> type;
    }

    /** Copies the item's file to the destination; false if there is no such item. */
    @Override
    public boolean getItem(String name, String destination) throws FMEServerException {
        Path file = itemFile(name);
        if (file == null) {
            return false;
        }
        try {
            Files.copy(file, Paths.get(destination), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FMEServerException(e);
        }
        return true;
    }

    @Override
    public String getItemThumbnail(String name) throws FMEServerException {
        existing(name);
        synchronized (StandInRepositoryManager.items_) {
            return record(name).thumbnail;
        }
    }

    /** The services the item is registered with, by name. */
    @Override
    public List<IFMEServiceSummary> getServiceSummaries(String name, Map<String, String> directives) throws FMEServerException {
        existing(name);
        List<IFMEServiceSummary> summaries = new ArrayList<>();
        synchronized (StandInRepositoryManager.items_) {
            for (String service : record(name).services) {
                summaries.add(() -> service);
            }
        }
        return summaries;
    }

    @Override
    public IFMETemplate getTemplate(String name) throws FMEServerException {
        return read(name);
    }

    @Override
    public void registerWorkspaceService(String name, String service) throws FMEServerException {
        existing(name);
        known(service);
        synchronized (StandInRepositoryManager.items_) {
            if (!record(name).services.add(service)) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, "The item \"" + name + "\" is already registered with the service \"" + service + "\"");
            }
        }
    }

    /** Deletes the item's file and what the core keeps of it; false if there is no such item. */
    @Override
    public boolean removeItem(String name) throws FMEServerException {
        Path file = itemFile(name);
        if (file == null) {
            return false;
        }
        try {
            Files.delete(file);
        } catch (IOException e) {
            throw new FMEServerException(e);
        }
        synchronized (StandInRepositoryManager.items_) {
            StandInRepositoryManager.items_.remove(name_ + "/" + name);
        }
        return true;
    }

    /** The item's metrics count only the jobs submitted from now on; false if there is no such item. */
    @Override
    public boolean resetItemJobMetrics(String itemToReset) {
        if (itemFile(itemToReset) == null) {
            return false;
        }
        synchronized (StandInRepositoryManager.items_) {
            record(itemToReset).firstJob = StandInTransformationManager.nextID_.get();
        }
        return true;
    }

    /** Replaces the item's file with the file of the path, which must read as an item (else GENERAL). */
    @Override
    public void updateItem(String name, String path) throws FMEServerException {
        Path file = existing(name);
        StandInWorkspace.read(name, Paths.get(path));
        try {
            Files.copy(Paths.get(path), file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FMEServerException(e);
        }
    }

    @Override
    public void updateItemThumbnail(String name, String thumbnail) throws FMEServerException {
        existing(name);
        synchronized (StandInRepositoryManager.items_) {
            record(name).thumbnail = thumbnail;
        }
    }

    /** Registers or deregisters the workspace with the service and keeps the service's settings (the properties of its category). */
    @Override
    public void updateWorkspaceRegistration(String workspace, String service, boolean enabled, IFMEPropertyAccessor properties) throws FMEServerException {
        existing(workspace);
        known(service);
        Map<String, String> settings = new LinkedHashMap<>();
        for (IFMEProperty property : properties.getAllPropertyObjects(service + StandInRepositoryManager.SETTINGS)) {
            settings.put(property.getName(), property.getValue());
        }
        synchronized (StandInRepositoryManager.items_) {
            StandInRepositoryManager.ItemRecord record = record(workspace);
            if (enabled) {
                record.services.add(service);
            } else {
                record.services.remove(service);
            }
            record.settings.put(service, settings);
        }
    }

    @Override
    public boolean workspaceServiceExists(String name, String service) throws FMEServerException {
        existing(name);
        synchronized (StandInRepositoryManager.items_) {
            return record(name).services.contains(service);
        }
    }
}
