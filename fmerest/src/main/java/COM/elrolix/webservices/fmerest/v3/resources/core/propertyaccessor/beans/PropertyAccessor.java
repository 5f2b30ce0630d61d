package COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans;

import COM.elrolix.fmeserver.api.IFMEProperty;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The properties of an item of the core, by category and name; written as the list of its properties.
 */
@Marshal(name = "properties")
public class PropertyAccessor implements Iterable<IComprehensiveProperty>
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
		return property == null ? null : new SimpleProperty(category, property.getName(), property.getValue());
	}

	/** Each property of each category, in the order the core keeps them. */
	@Override
	public Iterator<IComprehensiveProperty> iterator()
	{
		List<IComprehensiveProperty> properties = new ArrayList<IComprehensiveProperty>();
		for (String category : original.getCategories())
			for (IFMEProperty property : original.getAllPropertyObjects(category))
				properties.add(new SimpleProperty(category, property.getName(), property.getValue()));
		return properties.iterator();
	}
}
