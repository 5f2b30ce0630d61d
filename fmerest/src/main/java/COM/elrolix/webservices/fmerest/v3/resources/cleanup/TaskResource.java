/*
 * Serves one cleanup task, found by the category and name that RootCleanupResource.task writes
 * into its package-private fields before dispatch. get, update and enable load the task through
 * conn.getTask and wrap it with TaskFactory as an AbstractTask. get renders that wrapper. update
 * builds a fresh task of the stored type and replaces the old one. enable flips the enabled flag
 * and saves the wrapped original. remove asks the connection to delete by category and name, and
 * maps a false result to NotFoundException.
 */
package COM.elrolix.webservices.fmerest.v3.resources.cleanup;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupTask;
import COM.elrolix.utility.ds.PathObj;
import COM.elrolix.webservices.fmerest.v3.library.conn.CleanupConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.RequiredParameterResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.AbstractTask;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.ITask;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans.TaskFactory;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.examples.EnableTaskExampler;
import COM.elrolix.webservices.fmerest.v3.resources.cleanup.examples.TaskDetailExampler;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

@Api(value = "", description = "Task Details")
@Produces("application/json")
@Consumes("application/json")
public class TaskResource
{
	/**
	 * Set by the locator, not by Jersey injection. If they were left null, every lookup below
	 * would search for a null category and name.
	 */
	String category;
	String name;
	@Context private CleanupConnection conn;
	@Context private ResourceContext context;
	
	public TaskResource()
	{
	}
	
	/**
	 * Loads the task on every call, so each request sees the stored state at that moment. The cast
	 * relies on TaskFactory returning an AbstractTask subtype for every task type.
	 */
	private AbstractTask acquireTask()
		throws FMEServerException, NotFoundException
	{
		return (AbstractTask) TaskFactory.create(conn.getTask(category, name));
	}
	
	@GET
	@ApiOperation(value = "Cleanup task details", notes = "Yields detailed information about a cleanup task given its category and name.", response = ITask.class, exampleGenerator = TaskDetailExampler.class)
	@ApiResponses(value = { 
		@ApiResponse(code = 200, message = "Success.  The task is rendered in the response."),
		@ApiResponse(code = 422, message = "Some or all of the input fields were invalid.", response = RequiredParameterResponseNode.class),
		@ApiResponse(code = 404, message = "The task identified by the specified name and category does not exist.") 
	})		
	public Response get()
		throws FMEServerException, NotFoundException
	{
		return Response.ok(acquireTask()).build();
	}
	
	@PUT
	@ApiOperation(value = "Update task details", notes = "Updates detailed information for an existing cleanup task given a category and name.")
	@ApiResponses(value = { 
		@ApiResponse(code = 404, message = "The task does not exist.", response = BaseResponseNode.class),
		@ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = ValidationResponseNode.class),
		@ApiResponse(code = 204, message = "Success.  The task was replaced.") 
	})
	@Consumes("application/x-www-form-urlencoded")
	public Response update(@ApiParam(value = "Indicates a delete task", required = true) @FormParam("mode") ITask.Mode mode, 
			@ApiParam(value = "Updated description of the task") @FormParam("description") String description, 
			@ApiParam(value = "Maximum age (seconds) to preserve files, files older than this will be processed by this task", required = true) @FormParam("age") long age,
			@ApiParam(value = "Specifies the source path to process files from." +
					"To specify a resource connection path, use the following macro form: "
				+ "\"$(< resource connection name >)/path/to/file\".") @FormParam("source") String source,
			@ApiParam(value = "Filename filter to limit the files that will be processed by this task. "
				+ "To apply this task only to files whose names end with a certain suffix, use the following macro format: \"ENDSWITH <suffix>\". "
				+ "To apply the task only to files whose names do not end with a certain suffix, use the following macro format: \"NOTENDSWITH <suffix>\". "
				+ "Filters that are not specified in these formats will be ignored.")  @FormParam("filter") String filter,
			@ApiParam(value = "Whether the task is currently enabled or disabled", required = true, defaultValue = "true") @FormParam("enabled") @DefaultValue("true") Boolean enabled,
			@Context Validators vdtor)
		throws FMEServerException
	{
		// The stored task is loaded before validation. Its mode and type decide which checks apply
		// and which factory method rebuilds the task, so an update can never change a task's type.
		final AbstractTask task = acquireTask();
		// same requires the posted mode to equal the stored mode. The name and category checks
		// cover the path values that the locator copied in.
		vdtor.required("mode", mode)
			.required("name", name)
			.required("category", category)
			.same("mode", task.getMode(), mode);
		// Only file tasks need a source. For other types, source and filter are accepted but not
		// used.
		if (task.getType() == ITask.Type.file)
		{
			vdtor.required("source", source);
		}	
		vdtor.assertValid();
		IFMECleanupTask updatedTask = null;
		// Only delete mode builds anything. Any other mode, or a type with no case, leaves
		// updatedTask null.
		if (task.getMode() == ITask.Mode.delete)
		{
			switch (task.getType())
			{
			case file:
				updatedTask = conn.createDeleteFileTask(category, name, description, conn.createSpecificLocation(source), filter, age, enabled);
				break;
				
			case job:
				updatedTask = conn.createJobHistoryTask(category, name, description, age, enabled);
				break;
				
			case token:
				updatedTask = conn.createExpiredTokenTask(category, name, description, age, enabled);
				break;
			case systemEvent:
				updatedTask = conn.createSystemEventHistoryTask(category, name, description, age, enabled);
				break;
			case automationLogs:
				// Unlike the other factory calls, this one takes enabled before age.
				updatedTask = conn.createDeleteAutomationLogsTask(category, name, description, enabled, age);
				break;
			case clientsession:
				updatedTask = conn.createExpiredClientSessionTask(category, name, description, age, enabled);
				break;
			default:
				break;
			}
		}
		// A null here means no branch matched. It is reported through IllegalArgumentException
		// instead of passing null to updateTask.
		if (updatedTask == null)
		{
			throw new IllegalArgumentException(MessageFormat.format("Unrecognized combination of mode ''{0}'' and type ''{1}''", task.getMode(), task.getType()));
		}
		// The rebuilt task replaces the stored one wholesale. Fields missing from the form are not
		// copied from the old task: an omitted description or filter becomes null, and an omitted
		// age binds as 0.
		conn.updateTask(updatedTask);
		return Response.noContent().build();		
	}
	
	@DELETE
	@ApiOperation(value = "Remove cleanup task", notes = "Removes a cleanup task.", exampleGenerator = TaskDetailExampler.class)
	@ApiResponses(value = { 
		@ApiResponse(code = 204, message = "Success.  The task was removed"),
		@ApiResponse(code = 404, message = "The task identified by the specified name and category does not exist.") 
	})		
	public Response remove()
		throws FMEServerException, NotFoundException
	{
		// A false return from removeTask means no task matched. The message uses argument {1} for
		// name and {0} for category, and the resource string is the relative path category/name.
		if (!conn.removeTask(category, name))
		{
			throw new NotFoundException(MessageFormat.format("The task ''{1}'' in category ''{0}'' was not found", category, name), 
				PathObj.of(category).plus(name).to(PathObj.Type.relative).toString());
		}
		return Response.noContent().build();
	}
	
	@PUT
	@ApiOperation(value = "Enable/disable cleanup task", notes = "Enables or disables a cleanup task", exampleGenerator = EnableTaskExampler.class)
	@ApiResponses(value = { 
		@ApiResponse(code = 422, message = "The \"value\" field was not specified.", response = RequiredParameterResponseNode.class),
		@ApiResponse(code = 204, message = "Success.  The enabled/disabled state of the task was updated."),
		@ApiResponse(code = 404, message = "The task identified by the specified name and category does not exist.") 
	})		
	@Consumes("application/x-www-form-urlencoded")
	@Path("/enabled")
	public Response enable(@ApiParam(value = "Whether the task is enabled (true) or disabled (false)", required = true) @FormParam("value") Boolean enabled, 
			@Context Validators vdtor)
		throws FMEServerException, NotFoundException
	{
		// The value is validated before the lookup, so a missing value gives 422 even when the
		// task does not exist.
		vdtor.required("value", enabled).assertValid();
		final AbstractTask task = acquireTask();
		task.setEnabled(enabled);
		// updateTask receives the wrapped original rather than the wrapper. This method sets
		// nothing except the enabled flag.
		conn.updateTask(task.original);
		return Response.noContent().build();
	}
}
