package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Subscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.NotifierAdapter;

/**
 * The properties of a subscription.
 */
public class SubscriptionPropertiesResource
{
	private final Subscription subscription_;
	private final NotifierAdapter adapter_;

	public SubscriptionPropertiesResource(Subscription subscription, NotifierAdapter adapter)
	{
		subscription_ = subscription;
		adapter_ = adapter;
	}
}
