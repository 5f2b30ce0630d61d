package COM.elrolix.fmewebservices;

/**
 * The status and body of an HTTP response.
 */
public class FMEHttpResponse
{
	private final int status_;
	private final String response_;

	public FMEHttpResponse(int status, String response)
	{
		status_ = status;
		response_ = response;
	}

	public int getHttpStatus()
	{
		return status_;
	}

	public String getResponse()
	{
		return response_;
	}
}
