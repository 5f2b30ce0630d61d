package COM.elrolix.web.upload.temp;

import com.sun.jersey.spi.CloseableService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.ws.rs.core.Context;

/**
 * Temporary files for one request (a store is obtained through the request's {@code ResourceContext}): each is
 * deleted when the request has been answered. The files of a store are kept in a folder of its own under the
 * system's temporary folder.
 */
public abstract class TemporaryFileStore
{
	@Context private CloseableService closer_;

	private final String folder_;

	protected TemporaryFileStore(String folder)
	{
		folder_ = folder;
	}

	/** A new temporary file of the name, deleted at the end of the request. */
	public UniqueResource acquireResource(String name) throws IOException
	{
		Path folder = Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir"), "fmerest", folder_));
		UniqueResource resource = new UniqueResource(folder, name);
		closer_.add(resource);
		return resource;
	}
}
