package COM.elrolix.webservices.fmerest.v3.resources.repositories;

import COM.elrolix.web.upload.temp.TemporaryFileStore;
import COM.elrolix.web.upload.temp.UniqueResource;

import com.sun.jersey.spi.resource.PerRequest;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Temporary files holding repository items on their way to or from the core.
 */
@PerRequest
public class RepositoryTemporaryFileStore extends TemporaryFileStore
{
	public RepositoryTemporaryFileStore()
	{
		super("repository");
	}

	/** A new temporary file of the name holding the data of the stream. */
	public UniqueResource dump(InputStream in, String name) throws IOException
	{
		UniqueResource resource = acquireResource(name);
		Files.copy(in, resource.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
		return resource;
	}
}
