/*
 * Serves the /cleanup REST endpoints. They create cleanup tasks from form posts, list the
 * configured tasks with or without a type filter, and hand per-task and configuration requests to
 * sub-resources. Both create methods check the form values through the injected Validators, build
 * a task through CleanupConnection, register it with addTask, and answer 201 with a Location that
 * ends in details/category/name. The list methods fetch tasks from the same connection and wrap
 * the whole list in one TaskPaginationContainer. task() asks the Jersey ResourceContext for a
 * TaskResource and gives it the category and name from the path, so its own methods can look the
 * task up.
 */
package COM.elrolix.webservices.fmerest.v3.resources.cleanup;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupTask;
import COM.elrolix.utility.ds.PathObj;
import COM.elrolix.webservices.fmerest.v3.library.conn.CleanupConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.IllegalParameterException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.ITask;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.collections.TaskPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.examples.NewFileTaskExampler;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

/**
 * Responsible for producing results related to cleanup tasks on the system
 * 
 */
@Api(value = "/cleanup", description = "Cleanup Manager", position = 2)
@Produces("application/json")
@Consumes("application/json")
@Path("/cleanup")
public class RootCleanupResource
{
	@Context private ResourceContext context;
	/**
	 * Every create, add and lookup in this class goes through this connection.
	 */
	@Context private CleanupConnection conn;

	public RootCleanupResource()
	{
	}

	/**
	 * Creates a job history cleanup task. Only mode delete is accepted, and no source or filter is
	 * involved, unlike newFileTask.
	 */
	@Path("/tasks/jobs/")
	@POST
	@Consumes("application/x-www-form-urlencoded")
	public Response newJobTask(@FormParam("mode") ITask.Mode mode, @FormParam("category") String category, @FormParam("name") String name, @FormParam("description") String description, @FormParam("age") long age, @FormParam("enabled") @DefaultValue("true") Boolean enabled, @Context Validators vdtor, @Context URIBuilder uriib)
		throws FMEServerException
	{
		/*
		 * Check URL/QueryString/BodyPart values
		 */
		vdtor.required("mode", mode)
			.isNotEmpty("name", name)
			.required("category", category)
			;

		// A switch on a null enum throws NullPointerException, so the required check on mode has
		// to be asserted before the switch below reads it.
		vdtor.assertValid();
		switch (mode)
		{
		case delete:
		{
			// Age is a primitive long, so a post without age binds 0 rather than failing
			// validation. enabled falls back to true through @DefaultValue.
			final IFMECleanupTask original = conn.createJobHistoryTask(category, name, description, age, enabled);
			conn.addTask(original);
			// The suffix is built from the created task's own category and name, not from the raw
			// form values. With category "Default" and name "old_jobs" it adds the segments
			// details, Default and old_jobs, which matches the tasks/details/{category}/{name}
			// path served by task().
			return Response.created(uriib.created().chomp().suffix(PathObj.of("details").plus(original.getCategory()).plus(original.getName()).toString()).build()).build();
		}
		default:
			// Any mode other than delete ends here. The doubled quotes are MessageFormat escapes
			// that print a single quote around the mode.
			throw new IllegalParameterException(MessageFormat.format("The mode ''{0}'' is not recognized", mode), "mode", mode);
		}
	}

	/**
	 * Creates a file delete task. It follows the same steps as newJobTask, but source is also
	 * required, and the source string is turned into a location through createSpecificLocation
	 * before the task is built.
	 */
	@ApiOperation(value = "Create file cleanup task", notes = "Creates a file delete task that deletes old files permanently from the file system", exampleGenerator = NewFileTaskExampler.class)
	@ApiResponses(value = { 
		@ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = ValidationResponseNode.class),
		@ApiResponse(code = 409, message = "The cleanup task already exists.", response = ResourceCentricResponseNode.class),
		@ApiResponse(code = 201, message = "Success.  The task was created.  A URI is rendered in the response.") 
	})
	@Path("/tasks/files/")
	@Consumes("application/x-www-form-urlencoded")
	@POST
	public Response newFileTask(
		@ApiParam(value = "Indicates a delete task", required = true) @FormParam("mode") ITask.Mode mode, 
		@ApiParam(value = "Category in which to put the task", required = true) @FormParam("category") String category, 
		@ApiParam(value = "Name to identify the task", required = true) @FormParam("name") String name,
		@ApiParam(value = "Description of the task") @FormParam("description") String description, 
		@ApiParam(value = "Maximum age (seconds) to preserve files; files older than this age will be processed by this task", required = true) @FormParam("age") long age, 
		@ApiParam(value = "Specifies the source path to process files from." +
				"To specify a resource connection path, use the following macro form: "
			+ "\"$(< resource connection name >)/path/to/file\".",
			required = true) @FormParam("source") String source,
		@ApiParam(value = "Filename filter to limit the files that will be processed by this task. "
			+ "To apply this task only to files whose names end with a certain suffix, use the following macro format: \"ENDSWITH <suffix>\". "
			+ "To apply the task only to files whose names do not end with a certain suffix, use the following macro format: \"NOTENDSWITH <suffix>\". "
			+ "Filters that are not specified in these formats will be ignored.")  @FormParam("filter") String filter, 
		@ApiParam(value = "Whether the task is currently enabled or disabled", required = true, defaultValue = "true") @FormParam("enabled") @DefaultValue("true") Boolean enabled, 
		@Context Validators vdtor, @Context URIBuilder uriib)
		throws FMEServerException
	{
		/*
		 * Check URL/QueryString/BodyPart values
		 */
		vdtor.required("source", source)
			.required("mode", mode)
			.isNotEmpty("name", name)
			.required("category", category);

		// Failed checks are reported before the switch, which would otherwise fail on a null mode.
		vdtor.assertValid();
		final IFMECleanupTask original;
		// The try covers both createSpecificLocation and createDeleteFileTask. An
		// IllegalArgumentException from either call is reported to the client as an invalid
		// source.
		try
		{
			switch (mode)
			{
			case delete:
				original = conn.createDeleteFileTask(category, name, description, conn.createSpecificLocation(source), filter, age, enabled);
				break;

			default:
				throw new IllegalParameterException(MessageFormat.format("The mode ''{0}'' is not recognized", mode), "mode", mode);
			}
		}
		catch (IllegalArgumentException e)
		{
			// The original exception is not kept. The client sees only the source value it posted.
			throw new IllegalParameterException(MessageFormat.format("The source path ''{0}'' is not valid", source), "source", source);
		}

		// The task is registered only after it was built without error, so a rejected mode or
		// source leaves nothing behind.
		conn.addTask(original);
		return Response.created(uriib.created().chomp().suffix(PathObj.of("details").plus(original.getCategory()).plus(original.getName()).toString()).build()).build();
	}
	
	@ApiOperation(value = "List cleanup tasks", notes = "Returns a list of all cleanup tasks currently configured (but not necessarily all active) on FME Server.  For more information about a particular task, use the 'details' API call.", response = TaskPaginationContainer.class)
	@ApiResponses(value = { 
		@ApiResponse(code = 200, message = "Success.  The list of tasks is rendered in the response body.") 
	})
	@Path("/tasks")
	@GET			
	public Response list()
		throws FMEServerException
	{
		// Returns every task of every type. Passing tasks.size() as the second argument makes the
		// container describe the whole list in one response.
		List<IFMECleanupTask> tasks = conn.getTasks();
		return Response.ok(TaskPaginationContainer.generate(tasks, tasks.size())).build();
	}

	@ApiOperation(value = "List file system cleanup tasks", notes = "Returns a list of all the file system cleanup tasks configured (but not necessarily enabled) on FME Server.  For more information about a particular task, use the 'details' API call.", response = TaskPaginationContainer.class)
	@GET
	@ApiResponses(value = { 
		@ApiResponse(code = 200, message = "Success.  The list of tasks is rendered in the response body.") 
	})
	@Path("/tasks/files")
	public Response files()
		throws FMEServerException
	{
		// Same shape as list(), but the connection filters by type. The type-specific endpoints
		// below differ only in the IFMECleanupTask.Type passed here.
		List<IFMECleanupTask> tasks = conn.getTasks(IFMECleanupTask.Type.DeleteFiles);
		return Response.ok(TaskPaginationContainer.generate(tasks, tasks.size())).build();
	}

	@ApiOperation(value = "List job history cleanup tasks", notes = "Returns a list of all job history cleanup tasks currently configured (but not necessarily enabled) on FME Server.  For more information about a particular task, use the 'details' API call.", response = TaskPaginationContainer.class)
	@GET
	@ApiResponses(value = { 
		@ApiResponse(code = 200, message = "Success.  The list of tasks is rendered in the response body.") 
	})
	@Path("/tasks/jobs")
	public Response jobs()
		throws FMEServerException
	{
		List<IFMECleanupTask> tasks = conn.getTasks(IFMECleanupTask.Type.DeleteJobs);
		return Response.ok(TaskPaginationContainer.generate(tasks, tasks.size())).build();
	}

	@ApiOperation(value = "List token cleanup tasks", notes = "Returns a list of all token cleanup tasks currently configured (but not necessarily enabled) on FME Server.", response = TaskPaginationContainer.class)
	@GET
	@ApiResponses(value = { 
		@ApiResponse(code = 200, message = "Success.  The list of tasks is rendered in the response body.") 
	})
	@Path("/tasks/tokens")
	public Response tokens()
		throws FMEServerException
	{
		List<IFMECleanupTask> tasks = conn.getTasks(IFMECleanupTask.Type.DeleteExpiredTokens);
		return Response.ok(TaskPaginationContainer.generate(tasks, tasks.size())).build();
	}

	@ApiOperation(value = "List client session cleanup tasks", notes = "Returns a list of all client session cleanup tasks currently configured (but not necessarily enabled) on FME Server.", response = TaskPaginationContainer.class)
	@GET
	@ApiResponses(value = { 
		@ApiResponse(code = 200, message = "Success.  The list of tasks is rendered in the response body.") 
	})
	@Path("/tasks/clientsessions")
	public Response clientsessions()
		throws FMEServerException
	{
		// Client sessions map to the DeleteExpiredClientSessions type.
		List<IFMECleanupTask> tasks = conn.getTasks(IFMECleanupTask.Type.DeleteExpiredClientSessions);
		return Response.ok(TaskPaginationContainer.generate(tasks, tasks.size())).build();
	}

	@ApiOperation(value = "List system event cleanup tasks", notes = "Returns a list of all system event cleanup tasks currently configured (but not necessarily enabled) on FME Server.", response = TaskPaginationContainer.class)
	@GET
	@ApiResponses(value = { 
		@ApiResponse(code = 200, message = "Success.  The list of tasks is rendered in the response body.") 
	})
	@Path("/tasks/systemEvent")
	public Response systemEvent()
		throws FMEServerException
	{
		List<IFMECleanupTask> tasks = conn.getTasks(IFMECleanupTask.Type.DeleteSystemEvents);
		return Response.ok(TaskPaginationContainer.generate(tasks, tasks.size())).build();
	}
	
	@ApiOperation(value = "List automation logs cleanup tasks", notes = "Returns a list of all automation logs cleanup tasks currently configured (but not necessarily enabled) on FME Server.", response = TaskPaginationContainer.class)
	@GET
	@ApiResponses(value = { 
		@ApiResponse(code = 200, message = "Success.  The list of tasks is rendered in the response body.") 
	})
	@Path("/tasks/automationLogs")
	public Response automationLogs()
		throws FMEServerException
	{
		// Automation logs map to the DeleteAutomationLogs type. An empty result still yields a 200
		// with an empty container.
		List<IFMECleanupTask> tasks = conn.getTasks(IFMECleanupTask.Type.DeleteAutomationLogs);
		return Response.ok(TaskPaginationContainer.generate(tasks, tasks.size())).build();
	}
	
	/**
	 * A sub-resource locator: it has no HTTP method annotation, so Jersey dispatches the request
	 * method to the returned TaskResource. This method does no lookup, so an unknown task surfaces
	 * only once TaskResource loads it.
	 */
	@Path("/tasks/details/{category}/{name}")
	@ApiResponses(value = { 
		@ApiResponse(code = 404, message = "The task identified by the specified name and category does not exist.") 
	})
	public TaskResource task(
		@PathParam("category") @ApiParam(value = "Category of the task", required = true) String category, 
		@PathParam("name") @ApiParam(value = "Name of the task", required = true)String name)
	{
		// The fields have to be set on this injected instance before it is returned. Every
		// TaskResource operation reads them to find its task.
		final TaskResource resource = context.getResource(TaskResource.class);
		resource.category = category;
		resource.name = name;
		return resource;
	}

	@Path("/configuration")
	public ConfigurationResource configuration()
	{
		// Hands /cleanup/configuration requests to a context-created ConfigurationResource, which
		// has nothing set on it.
		return context.getResource(ConfigurationResource.class);
	}
}
