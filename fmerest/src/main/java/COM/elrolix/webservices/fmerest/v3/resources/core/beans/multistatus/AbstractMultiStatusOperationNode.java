package COM.elrolix.webservices.fmerest.v3.resources.core.beans.multistatus;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * The result of one operation of a multi-status response: what it was done to and its HTTP status.
 */
@Marshal(name = "node")
public abstract class AbstractMultiStatusOperationNode
{
	private final String name_;
	private final int status_;

	protected AbstractMultiStatusOperationNode(String name, int status)
	{
		name_ = name;
		status_ = status;
	}

	@ApiModelProperty(value = "What the operation was done to", required = true)
	public String getName()
	{
		return name_;
	}

	@ApiModelProperty(value = "HTTP status of the operation", required = true)
	public int getStatus()
	{
		return status_;
	}
}
