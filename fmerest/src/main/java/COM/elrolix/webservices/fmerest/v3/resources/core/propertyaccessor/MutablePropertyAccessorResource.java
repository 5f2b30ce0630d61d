package COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor;

import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.PropertyAccessor;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.IUpdatableProperties;

/**
 * The properties of an item of the core that can be replaced through the updater. It serves nothing of its own yet.
 */
public class MutablePropertyAccessorResource extends PropertyAccessorResource
{
	protected final IUpdatableProperties updater_;

	public MutablePropertyAccessorResource(PropertyAccessor accessor, IUpdatableProperties updater)
	{
		super(accessor);
		updater_ = updater;
	}
}
