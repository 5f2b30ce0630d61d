package COM.elrolix.webservices.fmerest.v3.resources.transformations.business;

import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.NMDirectives;

import java.util.List;

/**
 * Checks the transformation requests a request gives.
 */
public class TransformationsValidators extends Validators<TransformationsValidators>
{
	/** Each topic the notification directives name must be a name, not blank. */
	public TransformationsValidators topicset(NMDirectives directives)
	{
		if (directives != null)
		{
			topics("successTopics", directives.getSuccessTopics());
			topics("failureTopics", directives.getFailureTopics());
		}
		return self();
	}

	private void topics(String name, List<String> topics)
	{
		if (topics != null)
			for (String topic : topics)
				if (topic.trim().isEmpty())
					problems_.add(Problem.of(name, Reason.required));
	}
}
