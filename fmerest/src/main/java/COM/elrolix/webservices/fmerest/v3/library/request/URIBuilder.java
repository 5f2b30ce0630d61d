package COM.elrolix.webservices.fmerest.v3.library.request;

import java.net.URI;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Builds the URI of a resource a request created (the Location of a 201 answer), from the request's URI:
 * {@code created().suffix(path)}, or {@code created(name)} for a resource right under the one posted to.
 */
public class URIBuilder
{
	private final UriInfo uriInfo_;
	private UriBuilder builder_;

	public URIBuilder(@Context UriInfo uriInfo)
	{
		uriInfo_ = uriInfo;
	}

	/** Starts from the request's URI, its query included. */
	public URIBuilder created()
	{
		builder_ = uriInfo_.getRequestUriBuilder();
		return this;
	}

	/** The URI of the resource of that name under the request's URI. */
	public URIBuilder created(String name)
	{
		return created().suffix(name);
	}

	/** Drops the last name of the path. */
	public URIBuilder chomp()
	{
		String path = builder_.build().getRawPath().replaceAll("/+$", "");
		builder_.replacePath(path.substring(0, path.lastIndexOf('/') + 1));
		return this;
	}

	/** Appends a path (its names encoded as needed). */
	public URIBuilder suffix(String path)
	{
		builder_.path(path);
		return this;
	}

	/** Drops the query parameter of that name. */
	public URIBuilder stripQueryParams(String name)
	{
		builder_.replaceQueryParam(name);
		return this;
	}

	public URI build()
	{
		return builder_.build();
	}
}
