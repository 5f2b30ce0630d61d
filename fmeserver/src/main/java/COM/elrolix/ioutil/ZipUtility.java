package COM.elrolix.ioutil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes files as a ZIP archive.
 */
public class ZipUtility {
    private ZipUtility() {
    }

    /**
     * Writes the files and folders (with all they hold) to the stream as one ZIP archive, each under its own
     * name at the top of the archive. The stream is left open.
     */
    public static void zipFilesToOutputStream(List<File> files, OutputStream out) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(out);
        for (File file : files) {
            Path base = file.toPath().getParent();
            try (Stream<Path> tree = Files.walk(file.toPath())) {
                for (Iterator<Path> it = tree.iterator(); it.hasNext(); ) {
                    Path p = it.next();
                    String name = (base == null ? p : base.relativize(p)).toString().replace(File.separatorChar, '/');
                    if (Files.isDirectory(p)) {
                        zip.putNextEntry(new ZipEntry(name + "/"));
                    } else {
                        zip.putNextEntry(new ZipEntry(name));
                        Files.copy(p, zip);
                    }
                    zip.closeEntry();
                }
            }
        }
        zip.finish();
    }
}
