package COM.elrolix.fmeserver;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.sharedresource.FMEFileType;
import COM.elrolix.fmeserver.api.sharedresource.FMEPath;
import COM.elrolix.fmeserver.api.sharedresource.IFMEFileInfo;
import COM.elrolix.fmeserver.api.sharedresource.IFMEPath;
import COM.elrolix.utility.MessageLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

/**
 * The files of the server's shared resources on local disk: streams files in and out, describes, lists, makes,
 * copies, moves and deletes them, and tells whether a path stays inside the folder of its resource.
 */
public class FMEFileSystem {
    /** A file or folder of a shared resource; its path is relative to the resource's folder. */
    record FileInfo(IFMEPath getPath, FMEFileType getFileType, Date getDate) implements IFMEFileInfo {
    }

    private final String basePath_;
    private final MessageLogger logger_;
    private final FileFilter filter_;
    private final Properties properties_;
    private Path staging_;

    /**
     * @param basePath the folder relative paths are resolved against; null for the working directory
     * @param logger where problems are reported
     * @param filter the entries listings show; null for all
     * @param properties the server settings
     */
    public FMEFileSystem(String basePath, MessageLogger logger, FileFilter filter, Properties properties) {
        basePath_ = basePath;
        logger_ = logger;
        filter_ = filter;
        properties_ = properties;
    }

    /**
     * Prepares the file system.
     *
     * @param stagingKey the setting that names the folder uploads are written to before they replace their
     *                   target; null (or not set) to write them beside their target
     */
    public void init(String stagingKey) throws FMEServerException {
        String staging = stagingKey == null ? null : properties_.getProperty(stagingKey);
        if (staging != null) {
            try {
                staging_ = Files.createDirectories(file(staging).toPath());
            } catch (IOException e) {
                throw new FMEServerException(e);
            }
        }
    }

    /** Whether the path, taken inside the folder, stays inside it. */
    public boolean isPathValid(String folder, String path) {
        if (folder == null || path == null) {
            return false;
        }
        Path base = file(folder).toPath().toAbsolutePath().normalize();
        return new File(base.toFile(), path).toPath().normalize().startsWith(base);
    }

    public boolean exists(String path) {
        return file(path).exists();
    }

    /** Writes the file to the stream. */
    public void sendStream(OutputStream out, String path) throws FMEServerException, IOException {
        File source = file(path);
        if (!source.isFile()) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The file " + path + " does not exist");
        }
        Files.copy(source.toPath(), out);
    }

    /** Writes the stream to the file (replacing it), making missing folders; returns the number of bytes written. */
    public long receiveStream(InputStream in, String path) throws FMEServerException {
        Path target = file(path).toPath().toAbsolutePath();
        Path staged = null;
        try {
            Files.createDirectories(target.getParent());
            staged = Files.createTempFile(staging_ == null ? target.getParent() : staging_, ".upload", null);
            long size = Files.copy(in, staged, StandardCopyOption.REPLACE_EXISTING);
            Files.move(staged, target, StandardCopyOption.REPLACE_EXISTING);
            return size;
        } catch (IOException e) {
            try {
                if (staged != null) {
                    Files.deleteIfExists(staged);
                }
            } catch (IOException x) {
                logger_.inform("Could not remove the partial upload " + staged + ": " + x.getLocalizedMessage());
            }
            throw new FMEServerException(e);
        }
    }

    /** Describes the file or folder at the path inside the folder. */
    public IFMEFileInfo getFileInfo(String folder, String path) throws IOException {
        File target = new File(file(folder), path);
        if (!target.exists()) {
            throw new IOException("The path " + path + " does not exist");
        }
        return info(target, relative(folder, target));
    }

    /** The entries of the folder at the path inside the resource's folder, by name. */
    public List<IFMEFileInfo> listFileInfos(String folder, String path, String resourceName) throws IOException {
        File dir = new File(file(folder), path);
        File[] children = filter_ == null ? dir.listFiles() : dir.listFiles(filter_);
        if (children == null) {
            throw new IOException("The path " + path + " is not a directory of the resource " + resourceName);
        }
        String dirPath = relative(folder, dir).getAbsolutePath();
        List<IFMEFileInfo> infos = new ArrayList<>();
        for (File child : children) {
            infos.add(info(child, new FMEPath(dirPath, child.getName())));
        }
        infos.sort(Comparator.comparing(info -> info.getPath().getName()));
        return infos;
    }

    /** Makes the folder and its missing parents. */
    public void make(String path) throws IOException {
        Files.createDirectories(file(path).toPath());
    }

    /** Deletes the file or folder (a folder with entries only when recursive); false when there is none. */
    public boolean delete(String path, boolean recursive) throws IOException {
        Path target = file(path).toPath();
        if (!Files.exists(target)) {
            return false;
        }
        if (recursive && Files.isDirectory(target)) {
            try (Stream<Path> tree = Files.walk(target)) {
                for (Path p : (Iterable<Path>) tree.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(p);
                }
            }
            return true;
        }
        Files.delete(target);
        return true;
    }

    /** Copies the file or folder (with its entries) to the destination, replacing files there. */
    public void copy(String source, String destination) throws IOException {
        Path from = file(source).toPath();
        Path to = file(destination).toPath().toAbsolutePath();
        try (Stream<Path> tree = Files.walk(from)) {
            for (Path p : (Iterable<Path>) tree::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Moves the file or folder to the destination, replacing a file there. */
    public void move(String source, String destination) throws IOException {
        Path to = file(destination).toPath().toAbsolutePath();
        Files.createDirectories(to.getParent());
        Files.move(file(source).toPath(), to, StandardCopyOption.REPLACE_EXISTING);
    }

    private File file(String path) {
        File f = new File(path);
        return basePath_ == null || f.isAbsolute() ? f : new File(basePath_, path);
    }

    /** The target's path inside the folder, "/" first. */
    private IFMEPath relative(String folder, File target) {
        Path rel = file(folder).toPath().toAbsolutePath().normalize().relativize(target.toPath().toAbsolutePath().normalize());
        String name = rel.getFileName() == null ? "" : rel.getFileName().toString();
        Path parent = rel.getParent();
        String dir = "/" + (parent == null ? "" : parent.toString().replace(File.separatorChar, '/'));
        return new FMEPath(dir, name);
    }

    private static IFMEFileInfo info(File f, IFMEPath path) {
        return new FileInfo(path, f.isDirectory() ? FMEFileType.DIR : FMEFileType.FILE, new Date(f.lastModified()));
    }
}
