package COM.elrolix.webservices.fmerest.v3.resources.notifications.business;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;

import java.util.List;

/**
 * Looks up the published parameters of the workspace a workspace subscription runs.
 */
public class WorkspaceSubscriberUtils
{
	/** The workspace's published parameters; null if the repository or workspace can't be read. */
	public static List<IFMEParameter> getParameterList(CoreConnection conn, String repository, String workspace)
	{
		if (repository == null || workspace == null)
			return null;
		try
		{
			IFMERepository repo = conn.getRepository(repository);
			IFMEWorkspace ws = repo == null ? null : repo.getWorkspace(workspace);
			return ws == null ? null : ws.getParameters();
		}
		catch (FMEServerException e)
		{
			return null;
		}
	}

	/** The parameter of that name (in any case), or null. */
	public static IFMEParameter lookupParameter(List<IFMEParameter> parameters, String name)
	{
		for (IFMEParameter parameter : parameters)
			if (parameter.getName().equalsIgnoreCase(name))
				return parameter;
		return null;
	}
}
