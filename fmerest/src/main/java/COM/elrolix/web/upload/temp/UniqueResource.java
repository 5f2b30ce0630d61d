package COM.elrolix.web.upload.temp;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * A temporary file of its own: the file keeps the name it was asked for, in a folder no other resource uses.
 * Closing it deletes the file and its folder.
 */
public class UniqueResource implements Closeable
{
	private final File file_;

	UniqueResource(Path folder, String name) throws IOException
	{
		file_ = Files.createTempDirectory(folder, "rsrc").resolve(name).toFile();
	}

	public File getFile()
	{
		return file_;
	}

	@Override
	public void close() throws IOException
	{
		Files.deleteIfExists(file_.toPath());
		Files.deleteIfExists(file_.getParentFile().toPath());
	}
}
