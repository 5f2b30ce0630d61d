package COM.elrolix.webservices.fmerest.v3.library.except.spi;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Answers a failure of the core by its type: not found 404, authorization 401,
 * unprocessable request 422, already exists 409, anything else 500.
 */
@Provider
public class FMEServerExceptionMapper implements ExceptionMapper<FMEServerException>
{
	private final RestExceptionMapper mapper_ = new RestExceptionMapper();

	@Override
	public Response toResponse(FMEServerException e)
	{
		return mapper_.toResponse(new RuntimeFMEServerException(e));
	}
}
