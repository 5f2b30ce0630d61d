package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace;

import COM.elrolix.fmeserver.api.IFMEDataset;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.PropertyAccessor;

/**
 * A dataset a workspace reads or writes.
 */
@Marshal(name = "dataset")
public class Dataset
{
	private final IFMEDataset original_;

	Dataset(IFMEDataset original)
	{
		original_ = original;
	}

	public String getName()
	{
		return original_.getName();
	}

	public PropertyAccessor getProperties()
	{
		return PropertyAccessor.create(original_.getPropertyAccessor());
	}
}
