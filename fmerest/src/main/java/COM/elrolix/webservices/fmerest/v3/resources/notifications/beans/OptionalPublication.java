package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import java.util.Collection;

/**
 * The fields of a publication to override, for a test of an existing publication; a field left out (null) is kept.
 */
@Marshal(name = "publication")
public class OptionalPublication
{
	public String name;
	public String publisherName;
	public Collection<String> topics;
	public Collection<String> successTopics;
	public Collection<String> failureTopics;
	public Collection<IProperty> properties;
}
