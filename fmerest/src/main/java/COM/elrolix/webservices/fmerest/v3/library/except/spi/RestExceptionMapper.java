package COM.elrolix.webservices.fmerest.v3.library.except.spi;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.library.except.RestException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Answers a {@link RestException} with its status and its error body as JSON;
 * a server-side failure is logged.
 */
@Provider
public class RestExceptionMapper implements ExceptionMapper<RestException>
{
	@Override
	public Response toResponse(RestException e)
	{
		if (e.getStatus() >= 500)
			Configuration.configuration().logger().logStackTrace(e.getCause() == null ? e : e.getCause());

		return Response.status(e.getStatus()).entity(e.getResponseNode()).type(MediaType.APPLICATION_JSON_TYPE).build();
	}
}
