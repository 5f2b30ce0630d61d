package COM.elrolix.webservices.fmerest.v3.library.except.response;

import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * The body of an error response: what went wrong.
 */
@Marshal(name = "error")
public class BaseResponseNode
{
	private final String message_;

	public BaseResponseNode(String message)
	{
		message_ = message;
	}

	public String getMessage()
	{
		return message_;
	}
}
