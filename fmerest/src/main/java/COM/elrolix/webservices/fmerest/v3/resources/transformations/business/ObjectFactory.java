package COM.elrolix.webservices.fmerest.v3.resources.transformations.business;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;

import com.sun.jersey.spi.resource.PerRequest;

import java.text.MessageFormat;

import javax.ws.rs.core.Context;

/**
 * Makes the transformation requests of a request for the workspace it names (set {@link #repository} and
 * {@link #workspace} first). One instance serves one request.
 */
@PerRequest
public class ObjectFactory
{
	/** The service the jobs are requested for. */
	public static final String kService = "fmejobsubmitter";

	public String repository;
	public String workspace;

	/** The repository and workspace, once loaded by the first request made. */
	public IFMERepository repository_obj;
	public IFMEWorkspace workspace_obj;

	@Context private CoreConnection conn_;

	/**
	 * A new transformation request for the workspace.
	 *
	 * @throws NotFoundException the repository or the workspace does not exist
	 */
	public Request createRequest() throws FMEServerException
	{
		if (workspace_obj == null)
		{
			repository_obj = conn_.getRepository(repository);
			if (repository_obj == null)
				throw new NotFoundException(MessageFormat.format("The repository \"{0}\" does not exist", repository), repository);

			workspace_obj = repository_obj.itemExists(workspace) ? repository_obj.getWorkspace(workspace) : null;
			if (workspace_obj == null)
				throw new NotFoundException(MessageFormat.format("The workspace \"{0}\" of repository \"{1}\" does not exist", workspace, repository), workspace);
		}
		return Request.create(conn_.createTransformationRequest(repository, workspace, kService), workspace_obj);
	}
}
