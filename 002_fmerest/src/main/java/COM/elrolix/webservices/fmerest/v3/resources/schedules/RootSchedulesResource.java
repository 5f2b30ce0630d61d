package COM.elrolix.webservices.fmerest.v3.resources.schedules;

import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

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
