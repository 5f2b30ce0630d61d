package COM.elrolix.webservices.fmerest.v3.resources.transformations.fetcher;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

/**
 * Fetches the data a URL names.
 */
public interface IFetcher
{
	/**
	 * Writes the data of the URL to the stream.
	 *
	 * @throws COM.elrolix.web.client.HTTPStatusException the server answered with a status that is not a success
	 */
	public void fetch(URI uri, OutputStream out) throws IOException;
}
