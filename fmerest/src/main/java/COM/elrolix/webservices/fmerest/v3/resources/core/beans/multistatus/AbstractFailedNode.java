package COM.elrolix.webservices.fmerest.v3.resources.core.beans.multistatus;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * An operation of a multi-status response that failed, and why.
 */
public abstract class AbstractFailedNode extends AbstractMultiStatusOperationNode
{
	/** Why an operation conflicts with what exists. */
	public enum Reason
	{
		missing, exists
	}

	private final String message_;

	protected AbstractFailedNode(String name, int status, String message)
	{
		super(name, status);
		message_ = message;
	}

	@ApiModelProperty(value = "What went wrong", required = true)
	public String getMessage()
	{
		return message_;
	}
}
