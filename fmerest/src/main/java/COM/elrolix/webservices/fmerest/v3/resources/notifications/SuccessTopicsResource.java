package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.AbstractPublicationSubscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Publication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Subscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.NotifierAdapter;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.RelayerAdapter;

/**
 * The topics a publication or subscription notifies upon success.
 */
public class SuccessTopicsResource
{
	private final AbstractPublicationSubscription definition_;
	/** The RelayerAdapter or NotifierAdapter of the definition's kind. */
	private final Object adapter_;

	public SuccessTopicsResource(Publication publication, RelayerAdapter adapter)
	{
		definition_ = publication;
		adapter_ = adapter;
	}

	public SuccessTopicsResource(Subscription subscription, NotifierAdapter adapter)
	{
		definition_ = subscription;
		adapter_ = adapter;
	}
}

