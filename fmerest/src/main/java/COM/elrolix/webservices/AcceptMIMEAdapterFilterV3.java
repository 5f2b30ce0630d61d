package COM.elrolix.webservices;

import com.sun.jersey.core.header.InBoundHeaders;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

/**
 * Lets a request name the media type it accepts in the query ({@code ?accept=contents}) where it cannot set the
 * {@code Accept} header, e.g. a download link: the query parameter replaces the header.
 */
public class AcceptMIMEAdapterFilterV3 implements ContainerRequestFilter
{
	/** The values of the {@code accept} query parameter and the media types they stand for. */
	public enum AcceptExtension
	{
		/** the file itself, to download */
		contents(MediaType.APPLICATION_OCTET_STREAM),
		json(MediaType.APPLICATION_JSON),
		txt(MediaType.TEXT_PLAIN);

		public final String mediaType;

		AcceptExtension(String mediaType)
		{
			this.mediaType = mediaType;
		}
	}

	@Override
	public ContainerRequest filter(ContainerRequest request)
	{
		String accept = request.getQueryParameters().getFirst("accept");
		for (AcceptExtension extension : AcceptExtension.values())
		{
			if (extension.name().equals(accept))
			{
				InBoundHeaders headers = new InBoundHeaders();
				headers.putAll(request.getRequestHeaders());
				headers.putSingle(HttpHeaders.ACCEPT, extension.mediaType);
				request.setHeaders(headers);
			}
		}
		return request;
	}
}
