package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Transformation manager directives of a job: its priority, the job queue (tag) it runs in, its
 * description and how long it may wait queued (TTL) and run (TTC), in seconds.
 */
@Marshal(name = "TMDirectives")
@ApiModel(value = "Transformation Manager Directives")
public class TMDirectives extends AbstractTMDirectives
{
	public TMDirectives()
	{
	}

	public TMDirectives(IFMETransformationRequest request)
	{
		super(request);
	}

	/** The directive of this name, or null. */
	public Object get(String name)
	{
		return directives_.get(name);
	}

	public void set(String name, String value)
	{
		put(name, value);
	}

	/** Sets the directives the other one holds. */
	public void apply(TMDirectives other)
	{
		copy(other, NAMES);
	}

	@ApiModelProperty(value = "Job priority (deprecated: use the priority of the job queue)")
	public Integer getPriority()
	{
		Long priority = number(kPriority);
		return priority == null ? null : priority.intValue();
	}

	public void setPriority(int priority)
	{
		put(kPriority, priority);
	}

	@ApiModelProperty(value = "The job queue (job routing tag) the job runs in")
	public String getTag()
	{
		return directives_.get(kTag);
	}

	public void setTag(String tag)
	{
		put(kTag, tag);
	}

	@ApiModelProperty(value = "Time to cancel: seconds the job may run")
	public Long getTTC()
	{
		return number(kTTC);
	}

	public void setTTC(long ttc)
	{
		put(kTTC, ttc);
	}

	@ApiModelProperty(value = "Time to live: seconds the job may wait in the queue")
	public Long getTTL()
	{
		return number(kTTL);
	}

	public void setTTL(long ttl)
	{
		put(kTTL, ttl);
	}

	@ApiModelProperty(value = "Description of the job")
	public String getDescription()
	{
		return directives_.get(kDescription);
	}

	public void setDescription(String description)
	{
		put(kDescription, description);
	}
}
