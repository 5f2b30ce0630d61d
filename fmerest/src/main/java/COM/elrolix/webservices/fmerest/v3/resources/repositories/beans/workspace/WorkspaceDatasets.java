package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;

/**
 * The datasets a workspace reads (source) and writes (destination).
 */
@Marshal(name = "datasets")
public class WorkspaceDatasets
{
	public final DatasetsList source;
	public final DatasetsList destination;

	public WorkspaceDatasets(IFMEWorkspace workspace)
	{
		try
		{
			source = new DatasetsList(workspace.getSourceDatasets());
			destination = new DatasetsList(workspace.getDestinationDatasets());
		}
		catch (FMEServerException e)
		{
			throw new RuntimeFMEServerException(e);
		}
	}
}
