package COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans;

import COM.elrolix.fmeserver.api.IFMEProperty;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * The properties of an item of the core, by category and name.
 */
@Marshal(name = "properties")
public class PropertyAccessor
{
	@Hide public final IFMEPropertyAccessor original;

	private PropertyAccessor(IFMEPropertyAccessor original)
	{
		this.original = original;
	}

	public static PropertyAccessor create(IFMEPropertyAccessor original)
	{
		return original == null ? null : new PropertyAccessor(original);
	}

	/** The property of the category and name; null if there is none. */
	public IComprehensiveProperty lookup(String category, String name)
	{
		IFMEProperty property = original.getPropertyObject(category, name);
		return property == null ? null : new SimpleProperty(property.getName(), property.getValue());
	}
}
