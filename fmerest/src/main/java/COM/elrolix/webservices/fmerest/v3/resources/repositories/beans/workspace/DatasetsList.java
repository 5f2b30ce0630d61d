package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace;

import COM.elrolix.fmeserver.api.IFMEDataset;

import java.util.ArrayList;
import java.util.List;

/**
 * Datasets of a workspace.
 */
public class DatasetsList extends ArrayList<Dataset>
{
	private static final long serialVersionUID = 1L;

	DatasetsList(List<IFMEDataset> original)
	{
		for (IFMEDataset dataset : original)
			add(new Dataset(dataset));
	}
}
