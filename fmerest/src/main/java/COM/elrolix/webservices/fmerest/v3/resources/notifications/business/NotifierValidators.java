package COM.elrolix.webservices.fmerest.v3.resources.notifications.business;

import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.AbstractPublicationSubscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.IProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Subscription;

import java.util.Collection;
import java.util.List;

/**
 * Checks subscription definitions. Whether the topics exist and the properties suit the subscriber is for
 * the core to say when it is given the definition.
 */
public class NotifierValidators extends Validators<NotifierValidators>
{
	/** The subscription names its subscriber, and each of its properties has a name. */
	public NotifierValidators propset(Subscription subscription)
	{
		isNotEmpty("subscriberName", subscription.getSubscriberName());
		propset(problems_, subscription);
		return self();
	}

	/** The subscription has topics, none of them blank. */
	public NotifierValidators topicset(Subscription subscription)
	{
		topicset(problems_, subscription);
		return self();
	}

	static void propset(List<Problem> problems, AbstractPublicationSubscription definition)
	{
		for (IProperty property : definition.getProperties())
			if (property.getName() == null || property.getName().trim().isEmpty())
				problems.add(Problem.of("properties", Reason.required, "name"));
	}

	static void topicset(List<Problem> problems, AbstractPublicationSubscription definition)
	{
		if (definition.getTopics().isEmpty())
			problems.add(Problem.of("topics", Reason.required));
		blank(problems, "topics", definition.getTopics());
		blank(problems, "successTopics", definition.getSuccessTopics());
		blank(problems, "failureTopics", definition.getFailureTopics());
	}

	private static void blank(List<Problem> problems, String name, Collection<String> topics)
	{
		for (String topic : topics)
			if (topic.trim().isEmpty())
				problems.add(Problem.of(name, Reason.pattern, topic));
	}
}
