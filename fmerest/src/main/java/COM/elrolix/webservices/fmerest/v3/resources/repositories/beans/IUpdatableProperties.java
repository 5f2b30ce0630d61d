package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.PropertyAccessor;

/**
 * An item whose properties can be replaced.
 */
public interface IUpdatableProperties
{
	public void updatePropertyAccessor(PropertyAccessor acc) throws FMEServerException;
}
