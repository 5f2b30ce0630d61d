package COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor;

import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.PropertyAccessor;

/**
 * The properties of an item of the core. It serves nothing of its own yet.
 */
public class PropertyAccessorResource
{
	protected final PropertyAccessor accessor_;

	public PropertyAccessorResource(PropertyAccessor accessor)
	{
		accessor_ = accessor;
	}
}
