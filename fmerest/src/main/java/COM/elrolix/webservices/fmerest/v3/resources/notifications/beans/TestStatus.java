package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * The result of a test of a publication or subscription: whether it got through, and what the server did.
 */
@Marshal(name = "status")
public class TestStatus
{
	private final boolean success_;
	private final String message_;

	private TestStatus(boolean success, String message)
	{
		success_ = success;
		message_ = message;
	}

	@ApiModelProperty(value = "Whether the test succeeded", required = true)
	public boolean isSuccess()
	{
		return success_;
	}

	@ApiModelProperty(value = "What the test did, or why it failed", required = true)
	public String getMessage()
	{
		return message_;
	}

	public static TestStatus create(IFMESubscriptionStatus status) throws FMEServerException
	{
		return new TestStatus(status.isSuccess(), status.getStatusMsg());
	}
}
