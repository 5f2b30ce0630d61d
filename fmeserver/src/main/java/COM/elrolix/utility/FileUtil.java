package COM.elrolix.utility;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FileUtil
{
    /**
     * Removes the characters that are not allowed in a file name on Windows or Unix
     * (path separators, : * ? " < > | and control characters).
     */
    public static String stripIllegalFilenameCharacters( String name )
    {
        return name.replaceAll( "[\\\\/:*?\"<>|\\x00-\\x1f]", "" );
    }

    /**
     * Creates a new, uniquely named directory inside the given one (creating that one
     * first if it does not exist) and returns it.
     */
    public static Path createTempDirectory( Path parent ) throws IOException
    {
        Files.createDirectories( parent );
        return Files.createTempDirectory( parent, "fme" );
    }
}
