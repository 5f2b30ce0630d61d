package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.IFMEServiceSummary;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * A service a repository item is registered with.
 */
@Marshal(name = "service")
@ApiModel(value = "Service Summary")
public class ServiceSummary
{
	private final String name_;

	private ServiceSummary(String name)
	{
		name_ = name;
	}

	public static ServiceSummary create(IFMEServiceSummary original)
	{
		return original == null ? null : new ServiceSummary(original.getName());
	}

	@ApiModelProperty(value = "Name of the service", required = true)
	public String getName()
	{
		return name_;
	}
}
