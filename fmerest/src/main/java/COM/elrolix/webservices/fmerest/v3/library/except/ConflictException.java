package COM.elrolix.webservices.fmerest.v3.library.except;

import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;

/**
 * The request conflicts with the state of a resource (409).
 */
public class ConflictException extends RestException
{
	private final String resource_;
	private final ResourceCentricResponseNode.Reason reason_;

	public ConflictException(String message, String resource, ResourceCentricResponseNode.Reason reason)
	{
		super(409, message);
		resource_ = resource;
		reason_ = reason;
	}

	@Override
	public BaseResponseNode getResponseNode()
	{
		return new ResourceCentricResponseNode(getMessage(), resource_, reason_);
	}
}
