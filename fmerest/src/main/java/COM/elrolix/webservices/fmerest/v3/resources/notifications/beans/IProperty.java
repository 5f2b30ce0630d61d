package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * A property of a publication or subscription: its name and value.
 */
@Marshal(name = "property")
public interface IProperty
{
	String getName();

	/** The value as the publication or subscription keeps it. */
	@Hide
	Object getValueObject();
}
