package COM.elrolix.webservices.fmerest.v3.library.except;

import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;

/**
 * A request failure that answers with an HTTP status and an error body
 * (rendered by {@link COM.elrolix.webservices.fmerest.v3.library.except.spi.RestExceptionMapper}).
 */
public abstract class RestException extends RuntimeException
{
	private final int status_;

	protected RestException(int status, String message)
	{
		super(message);
		status_ = status;
	}

	protected RestException(int status, String message, Throwable cause)
	{
		super(message, cause);
		status_ = status;
	}

	public int getStatus()
	{
		return status_;
	}

	/** The error body of the response. */
	public BaseResponseNode getResponseNode()
	{
		return new BaseResponseNode(getMessage());
	}
}
