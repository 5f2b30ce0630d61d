package COM.elrolix.webservices.fmerest.v3.resources.schedules.business;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.ExistingTask;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;

import com.sun.jersey.spi.resource.PerRequest;

import javax.ws.rs.core.Context;

/**
 * Makes the request beans of the schedules a request reads, with the published parameters of their workspace.
 */
@PerRequest
public class TaskInitializer implements ExistingTask.IInitializer
{
	@Context private CoreConnection conn_;

	/** The request bean of the task; one without the workspace's parameters if the workspace no longer exists. */
	@Override
	public Request createRequest(ExistingTask task, IFMETransformationRequest trreq) throws FMEServerException
	{
		IFMERepository repository = conn_.getRepository(task.getRepository());
		return Request.create(trreq, repository == null ? null : repository.getWorkspace(task.getWorkspace()));
	}
}
