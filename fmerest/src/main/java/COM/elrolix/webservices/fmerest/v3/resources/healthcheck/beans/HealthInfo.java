package COM.elrolix.webservices.fmerest.v3.resources.healthcheck.beans;

import COM.elrolix.fmeserver.api.management.transformation.IFMEHealthInfo;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * The health of FME Server.
 */
@ApiModel(value = "Health Info", description = "The health status of FME Server")
@Marshal(name = "healthInfo")
public class HealthInfo
{
	@ApiModelProperty(value = "Whether FME Server is healthy", required = true)
	public final boolean isHealthy;

	private final String status_;

	public HealthInfo(boolean isHealthy, String status)
	{
		this.isHealthy = isHealthy;
		status_ = status;
	}

	public HealthInfo(IFMEHealthInfo info)
	{
		this(info.isHealthy(), info.getStatus());
	}

	@ApiModelProperty(value = "The health status message", required = true)
	public String getStatus()
	{
		return status_;
	}

	/** The health as plain text, for callers that cannot read JSON. */
	public String textResponse()
	{
		return status_;
	}
}
