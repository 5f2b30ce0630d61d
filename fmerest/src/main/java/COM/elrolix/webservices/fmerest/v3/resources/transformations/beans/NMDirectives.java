package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Arrays;
import java.util.List;

/**
 * Notification manager directives of a job: the topics notified when it succeeds or fails. They are
 * kept in the request's FME directives, comma-separated.
 */
@Marshal(name = "NMDirectives")
@ApiModel(value = "Notification Manager Directives")
public class NMDirectives extends AbstractTMDirectives
{
	public static final String kSuccessTopics = "success_topics";
	public static final String kFailureTopics = "failure_topics";

	public NMDirectives()
	{
	}

	public NMDirectives(IFMETransformationRequest request)
	{
		super(request);
	}

	/** Sets the topics the other directives hold. */
	public void apply(NMDirectives other)
	{
		copy(other, List.of(kSuccessTopics, kFailureTopics));
	}

	private List<String> topics(String name)
	{
		String topics = directives_.get(name);
		return topics == null ? null : topics.isEmpty() ? List.of() : Arrays.asList(topics.split(","));
	}

	@ApiModelProperty(value = "Topics to notify when the job succeeds")
	public List<String> getSuccessTopics()
	{
		return topics(kSuccessTopics);
	}

	public void setSuccessTopics(List<String> topics)
	{
		put(kSuccessTopics, topics == null ? null : String.join(",", topics));
	}

	@ApiModelProperty(value = "Topics to notify when the job fails")
	public List<String> getFailureTopics()
	{
		return topics(kFailureTopics);
	}

	public void setFailureTopics(List<String> topics)
	{
		put(kFailureTopics, topics == null ? null : String.join(",", topics));
	}
}
