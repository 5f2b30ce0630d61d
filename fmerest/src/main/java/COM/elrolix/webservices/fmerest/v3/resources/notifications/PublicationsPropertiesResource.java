package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Publication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.RelayerAdapter;

/**
 * The properties of a publication.
 */
public class PublicationsPropertiesResource
{
	private final Publication publication_;
	private final RelayerAdapter adapter_;

	public PublicationsPropertiesResource(Publication publication, RelayerAdapter adapter)
	{
		publication_ = publication;
		adapter_ = adapter;
	}
}
