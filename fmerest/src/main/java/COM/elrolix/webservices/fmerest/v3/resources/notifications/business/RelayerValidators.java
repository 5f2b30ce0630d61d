package COM.elrolix.webservices.fmerest.v3.resources.notifications.business;

import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Publication;

/**
 * Checks publication definitions, as {@link NotifierValidators} checks subscriptions.
 */
public class RelayerValidators extends Validators<RelayerValidators>
{
	/** The publication names its publisher, and each of its properties has a name. */
	public RelayerValidators propset(Publication publication)
	{
		isNotEmpty("publisherName", publication.getPublisherName());
		NotifierValidators.propset(problems_, publication);
		return self();
	}

	/** The publication has topics, none of them blank. */
	public RelayerValidators topicset(Publication publication)
	{
		NotifierValidators.topicset(problems_, publication);
		return self();
	}
}
