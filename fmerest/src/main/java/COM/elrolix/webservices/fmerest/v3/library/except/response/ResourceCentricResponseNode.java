package COM.elrolix.webservices.fmerest.v3.library.except.response;

/**
 * An error about one resource: which one, and why.
 */
public class ResourceCentricResponseNode extends BaseResponseNode
{
	public static enum Reason
	{
		invalid,
		missing,
		exists
	}

	private final String resource_;
	private final Reason reason_;

	public ResourceCentricResponseNode(String message, String resource, Reason reason)
	{
		super(message);
		resource_ = resource;
		reason_ = reason;
	}

	public String getResource()
	{
		return resource_;
	}

	public Reason getReason()
	{
		return reason_;
	}
}
