package COM.elrolix.fmeserver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class FMEFileSystemTest {
    @Test
    void copiesAFileToABareFileNameInTheWorkingDirectory() throws Exception {
        Path source = Files.writeString(Paths.get("FMEFileSystemTest-source.txt"), "a\n");
        Path copy = Paths.get("FMEFileSystemTest-copy.txt");
        try {
            new FMEFileSystem(null, null, null, new Properties()).copy(source.toString(), copy.toString());
            assertEquals("a\n", Files.readString(copy));
        } finally {
            Files.deleteIfExists(source);
            Files.deleteIfExists(copy);
        }
    }
}
