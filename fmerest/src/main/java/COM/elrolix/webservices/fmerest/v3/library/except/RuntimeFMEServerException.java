package COM.elrolix.webservices.fmerest.v3.library.except;

import COM.elrolix.fmeserver.api.FMEServerException;

/**
 * Carries an {@link FMEServerException} where a checked exception cannot be thrown;
 * answers with the status of its type.
 */
public class RuntimeFMEServerException extends RestException
{
	public RuntimeFMEServerException(FMEServerException cause)
	{
		super(status(cause), cause.getMessage(), cause);
	}

	/** The HTTP status of a core failure: by its type, 500 for a general one. */
	private static int status(FMEServerException e)
	{
		FMEServerException.FMEServerExceptionType type = e.getExceptionType();
		if (type == null)
			return 500;
		switch (type)
		{
			case NOT_FOUND:
				return 404;
			case AUTHORIZATION:
				return 401;
			case UNPROCESSABLE_REQUEST:
				return 422;
			case ALREADY_EXISTS:
				return 409;
			default:
				return 500;
		}
	}
}
