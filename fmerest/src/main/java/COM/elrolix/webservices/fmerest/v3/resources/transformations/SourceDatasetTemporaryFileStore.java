package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import COM.elrolix.web.upload.temp.TemporaryFileStore;

import com.sun.jersey.spi.resource.PerRequest;

/**
 * Temporary files holding the source data a request sends for its job.
 */
@PerRequest
public class SourceDatasetTemporaryFileStore extends TemporaryFileStore
{
	public SourceDatasetTemporaryFileStore()
	{
		super("sourcedata");
	}
}
