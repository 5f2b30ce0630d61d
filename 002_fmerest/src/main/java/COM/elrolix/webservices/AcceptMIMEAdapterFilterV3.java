package COM.elrolix.webservices;

import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

/**
 * Lets a caller that cannot set the HTTP {@code Accept} header choose the response's content type with the
 * query parameter {@code accept} (e.g. {@code ?accept=contents} to download a file): the parameter's media
 * type replaces the header before the request is matched. Other values are left to the resource.
 */
public class AcceptMIMEAdapterFilterV3 implements ContainerRequestFilter
{
	/** The values of the {@code accept} query parameter, and the media type each stands for. */
	public enum AcceptExtension
	{
		json(MediaType.APPLICATION_JSON), contents(MediaType.APPLICATION_OCTET_STREAM), text(MediaType.TEXT_PLAIN);

		private final String mediaType_;

		AcceptExtension(String mediaType)
		{
			mediaType_ = mediaType;
		}
	}

	@Override
	public ContainerRequest filter(ContainerRequest request)
	{
		String accept = request.getQueryParameters().getFirst("accept");
		for (AcceptExtension extension : AcceptExtension.values())
		{
			if (extension.name().equals(accept))
				request.getRequestHeaders().putSingle(HttpHeaders.ACCEPT, extension.mediaType_);
		}
		return request;
	}
}
