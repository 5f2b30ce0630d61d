package COM.elrolix.web.client;

import java.io.IOException;

/**
 * An HTTP request was answered with a status that is not a success.
 */
public class HTTPStatusException extends IOException
{
	private static final long serialVersionUID = 1L;

	private final int code_;

	public HTTPStatusException(int code, String message)
	{
		super(message);
		code_ = code;
	}

	/** The HTTP status code of the answer. */
	public int getCode()
	{
		return code_;
	}
}
