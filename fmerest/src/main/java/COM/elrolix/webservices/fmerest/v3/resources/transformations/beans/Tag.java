package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEJobRouterTag;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * A job routing tag: the queue of the jobs that name it, the engines that run them and the repositories whose
 * jobs it takes.
 */
@Marshal(name = "tag")
@ApiModel(value = "Job Routing Tag")
public class Tag
{
	private final String name_;
	private final String description_;
	private final int priority_;
	private final List<String> engines_;
	private final List<String> repositories_;

	private Tag(IFMEJobRouterTag original) throws FMEServerException
	{
		name_ = original.getName();
		description_ = original.getDescription();
		priority_ = original.getPriority();
		engines_ = original.getEngineAssociations();
		repositories_ = original.getRepositoryAssociations();
	}

	public static Tag create(IFMEJobRouterTag original) throws FMEServerException
	{
		return original == null ? null : new Tag(original);
	}

	@ApiModelProperty(value = "Name of the tag", required = true)
	public String getName()
	{
		return name_;
	}

	public String getDescription()
	{
		return description_;
	}

	@ApiModelProperty(value = "Priority of the tag's jobs", required = true)
	public int getPriority()
	{
		return priority_;
	}

	@ApiModelProperty(value = "Engines assigned to the tag")
	public List<String> getEngines()
	{
		return engines_;
	}

	@ApiModelProperty(value = "Repositories assigned to the tag")
	public List<String> getRepositories()
	{
		return repositories_;
	}
}
