package COM.elrolix.webservices.fmerest.v3.resources.schedules;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.utility.ds.PathObj;
import COM.elrolix.webservices.fmerest.v3.library.conn.SchedulerConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.MutableTask;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.business.TaskInitializer;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.business.TaskUtil;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.examples.SchedulingExampler;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.business.TransformationsValidators;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Web resource of the schedules configured on FME Server.
 */
@Path("/schedules")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Api(value = "/schedules", description = "Schedules Manager", position = 12)
public class RootSchedulesResource
{
	@Context private ResourceContext context_;

	@POST
	@ApiOperation(
		value = "Create a schedule",
		exampleGenerator = SchedulingExampler.class,
		notes = "Creates a schedule that runs a workspace of a repository with the request given."
	)
	@ApiResponses(value = {
		@ApiResponse(code = 201, message = "Success.  The schedule was created."),
		@ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = ValidationResponseNode.class),
		@ApiResponse(code = 409, message = "The schedule already exists, or one or more failure or success topics do not exist.", response = ResourceCentricResponseNode.class)
	})
	public Response create(MutableTask task, @Context TransformationsValidators vdtor, @Context TaskUtil util,
		@Context TaskInitializer initializer, @Context SchedulerConnection schedman, @Context URIBuilder uriib) throws FMEServerException
	{
		if (task.getRequest() != null)
			vdtor.topicset(task.getRequest().getNMDirectives());
		vdtor.required("request", task.getRequest()).bean(task).assertValid();
		task.getRequest().assignSubsection("SERVER_SCHEDULER");
		schedman.scheduleTask(util.transmuteTask(task, initializer).original);
		return Response.created(uriib.created().suffix(PathObj.of(task.getCategory()).plus(task.getName()).toString()).build()).build();
	}

	@ApiOperation(value = "Schedule", response = TaskResource.class)
	@ApiResponses(value = {
		@ApiResponse(code = 404, message = "The schedule does not exist.", response = BaseResponseNode.class)
	})
	@Path("/{category}/{name}")
	public TaskResource task(
		@PathParam("category") @ApiParam(value = "Category of the schedule", required = true) String category,
		@PathParam("name") @ApiParam(value = "Name of the schedule", required = true) String name)
	{
		final TaskResource resource = context_.getResource(TaskResource.class);
		resource.category_ = category;
		resource.name_ = name;
		return resource;
	}
}
