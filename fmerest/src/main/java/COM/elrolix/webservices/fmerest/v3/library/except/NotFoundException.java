package COM.elrolix.webservices.fmerest.v3.library.except;

import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;

/**
 * The resource asked for does not exist (404).
 */
public class NotFoundException extends RestException
{
	private final String resource_;

	public NotFoundException(String message, String resource)
	{
		super(404, message);
		resource_ = resource;
	}

	@Override
	public BaseResponseNode getResponseNode()
	{
		return new ResourceCentricResponseNode(getMessage(), resource_, ResourceCentricResponseNode.Reason.missing);
	}
}
