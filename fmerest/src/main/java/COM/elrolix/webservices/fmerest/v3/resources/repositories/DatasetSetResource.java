package COM.elrolix.webservices.fmerest.v3.resources.repositories;

import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.DatasetsList;

/**
 * The source or destination datasets of a workspace (located by {@link ItemResource}). It serves nothing of its own yet.
 */
public class DatasetSetResource
{
	final DatasetsList datasets_;

	public DatasetSetResource(DatasetsList datasets)
	{
		datasets_ = datasets;
	}
}
