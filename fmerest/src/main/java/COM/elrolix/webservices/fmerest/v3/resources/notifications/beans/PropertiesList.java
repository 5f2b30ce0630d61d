package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.utility.ds.FilteredCollection;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.TMDirectives;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * The properties of a publication or subscription, each by the kind of its value.
 */
@Marshal(name = "properties")
@Wrapped(child = "property", dialect = SyntaxDialect.CollectionWrapped)
public class PropertiesList extends FilteredCollection<IProperty, Map.Entry<String, Object>>
{
	private PropertiesList(Set<Map.Entry<String, Object>> properties)
	{
		super(properties);
	}

	public static Collection<IProperty> create(Set<Map.Entry<String, Object>> properties)
	{
		return properties == null ? null : new PropertiesList(properties);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected IProperty form(Map.Entry<String, Object> property)
	{
		String name = property.getKey();
		Object value = property.getValue();
		if (name.equalsIgnoreCase("PUB_PARAMS"))
			return new PublishedParameterProperty(name, (Collection<PublishedParameter>) value);
		if (value instanceof TMDirectives)
			return new TMDirectivesProperty(name, (TMDirectives) value);
		if (value instanceof Collection)
			return new ListProperty(name, (Collection<String>) value);
		return new StringProperty(name, String.valueOf(value));
	}
}
