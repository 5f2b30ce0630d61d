package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import java.util.Collection;

/**
 * The fields of a subscription to override, for a test of an existing subscription; a field left out (null) is kept.
 */
@Marshal(name = "subscription")
public class OptionalSubscription
{
	public String name;
	public String subscriberName;
	public Collection<String> topics;
	public Collection<String> successTopics;
	public Collection<String> failureTopics;
	public Collection<IProperty> properties;
}
