/*
 * Serves one scheduled task over JSON, addressed by the category_ and name_ fields, with read,
 * replace, remove, trigger and statistics-reset handlers. Each handler passes those two fields to
 * the SchedulerConnection. update first validates the body and then builds the replacement through
 * TaskUtil.transmuteTask. When the body has no request, update copies in the stored task's
 * request. When the body has a request and keeps the stored repository and workspace, update
 * instead merges in stored published parameters. remove and resetScheduleMetrics turn a false
 * result from the scheduler into a NotFoundException.
 */
package COM.elrolix.webservices.fmerest.v3.resources.schedules;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.SchedulerConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IInstance;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.ExistingTask;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.MutableTask;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.business.TaskInitializer;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.business.TaskUtil;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.examples.SchedulingExampler;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.business.TransformationsValidators;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * This implements a scheduled task resource.
 */

@Api(value = "", description = "Scheduled Task")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class TaskResource {
  /**
   * Not assigned in this class, yet every handler reads both fields to pick the task, so they must
   * be set before any handler runs.
   */
  String category_;
  String name_;

  @Context
  private TaskUtil util_;

  @Context
  private SchedulerConnection schedman_;

  @Context
  private TaskInitializer initializer_;

  @GET
  @ApiOperation(
    value = "Retrieve a schedule",
    response = ExistingTask.class,
    exampleGenerator = SchedulingExampler.class,
    notes = "Retrieves a schedule configured on FME Server.  "
          + "Use the detail parameter to determine whether workspace request information is also retrieved."
  )
  @ApiResponses(value = {
    @ApiResponse(code = 200, message = "Success.  The schedule is rendered in the response.")
  })
  public Response get()
    throws FMEServerException
  {
    // The ExistingTask is given the initializer so that its request bean can be built when it is
    // marshalled.
    return Response.ok(new ExistingTask(schedman_.getTask(category_, name_), initializer_)).build();
  }

  @PUT
  @ApiOperation(
    value = "Replace a scheduled task",
    exampleGenerator = SchedulingExampler.class,
    notes = "Replaces the definition of an existing schedule with a new definition."
  )
  @ApiResponses(value = {
    @ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = ValidationResponseNode.class),
    @ApiResponse(code = 409, message = "The schedule already exists, or one or more failure or success topics do not exist.", response = ResourceCentricResponseNode.class),
    @ApiResponse(code = 204, message = "Success.  The schedule was replaced.")
  })
  public Response update(MutableTask task, @Context TransformationsValidators vdtor, @Context CoreConnection coreConnection)
    throws FMEServerException
  {
    // The topic check runs only when a request is supplied, since a null request is filled from
    // the stored task further down.
    if (task.getRequest() != null)
      vdtor.topicset(task.getRequest().getNMDirectives());
    // Compares the addressed category and name with the body's, validates the bean, and stops the
    // call through assertValid before anything is written.
    vdtor
         .same("category", category_, task.getCategory())
         .same("name", name_, task.getName())
         .bean(task)
         .assertValid();
    ExistingTask newTask;
    
    // Without a request in the body, the stored task's request is copied in, so the replacement
    // keeps its workspace call.
    if (task.getRequest() == null) {
      ExistingTask oldTask = new ExistingTask(schedman_.getTask(category_, name_), initializer_);
      task.setRequest(oldTask.getRequest());
      newTask = util_.transmuteTask(task, initializer_);
    }
    else {
      // Tags the request with the scheduler subsection before it is converted into the server
      // task.
      task.getRequest().assignSubsection("SERVER_SCHEDULER");
      newTask = util_.transmuteTask(task, initializer_);

      // The stored task is read again here only to compare repository and workspace and to reuse
      // its parameters.
      ExistingTask oldTask = new ExistingTask(schedman_.getTask(category_, name_), initializer_);
      
      // Same workspace: carry over old parameter values that the new request omits
      // and that the workspace still defines.
      if (oldTask.getRepository().equals(newTask.getRepository()) &&
          oldTask.getWorkspace().equals(newTask.getWorkspace())) {

        Set<String> workspaceParamNames = getParamNames(
          coreConnection.getRepository(newTask.getRepository()).getWorkspace(newTask.getWorkspace()).getParameters());
        Set<String> newTaskParamNames = getParamNames(newTask.getRequest().getPublishedParameters());
        
        Map<String,IInstance> oldTaskParams = getParametersAsMap(oldTask.getRequest().getPublishedParameters());
        
        // These key-set edits write through to the HashMap, so values() below holds only the
        // surviving entries. Example: stored A,B,C, new B, workspace A,B leaves only A.
        oldTaskParams.keySet().removeAll(newTaskParamNames);
        oldTaskParams.keySet().retainAll(workspaceParamNames);
        
        newTask.getRequest().setPublishedParameters(oldTaskParams.values());
      }        
    }
    // Only the underlying server task is sent, and the call answers 204 with no body.
    schedman_.updateTask(newTask.original);
    return Response.noContent().build();
  }
  
  /**
   * Duplicate names fold into one entry.
   */
  private static Set<String> getParamNames(List<IFMEParameter> parameters) {
    Set<String> paramNames = new HashSet<String>();
    for (IFMEParameter param : parameters) {
      paramNames.add(param.getName());
    }
    return paramNames;
  }

  private static Set<String> getParamNames(Collection<IInstance> parameters) {
    // Returns the map's key-set view, which is used only for reading in update.
    return getParametersAsMap(parameters).keySet();
  }
  
  /**
   * With duplicate names, HashMap.put keeps the last parameter seen.
   */
  private static Map<String,IInstance> getParametersAsMap(Collection<IInstance> parameters) {
    Map<String,IInstance> params = new HashMap<String,IInstance>();
    for (IInstance param : parameters) {
      params.put(param.getName(), param);
    }
    return params;
  }

  @DELETE
  @ApiOperation(
    value = "Remove a schedule",
    exampleGenerator = SchedulingExampler.class,
    notes = "Removes a schedule from FME Server.  "
          + "Any jobs currently running that were initiated by the schedule are not affected."
  )
  @ApiResponses(value = {
    @ApiResponse(code = 204, message = "Success.  The schedule was removed."),
    @ApiResponse(code = 404, message = "The schedule does not exist.", response = BaseResponseNode.class)
  })
  public Response remove()
    throws FMEServerException
  {
    // A false result means no task matched, and it becomes a 404 identified by "category/name".
    if (!schedman_.removeTask(category_, name_))
      throw new NotFoundException(
        MessageFormat.format(
          "The task \"{0}\" of category \"{1}\" does not exist",
          name_,
          category_),
        category_ + '/' + name_); 
    
    return Response.noContent().build();
  }

  @POST
  @Path("/trigger")
  @ApiOperation(
    value = "Immediately trigger a schedule\u2019s task",
    notes = "Immediately triggers an existing schedule\u2019s task. The schedule can be enabled or disabled."
  )
  @ApiResponses(value = {
    @ApiResponse(code = 204, message = "Success. The schedule was triggered."),
    @ApiResponse(code = 404, message = "The schedule does not exist.", response = BaseResponseNode.class)
  })
  public Response trigger()
    throws FMEServerException
  {
    // The result is not checked here, so how a missing schedule is reported is left to
    // triggerSchedule.
    schedman_.triggerSchedule(category_, name_);
    return Response.noContent().build();
  }

  @DELETE
  @ApiOperation(
    value = "Reset the schedule statistics",
    notes = "Resets the schedule statistics from FME Server."
  )
  @ApiResponses(value = {
    @ApiResponse(code = 204, message = "Success. The schedule statistics were reset."),
    @ApiResponse(code = 404, message = "The schedule was not found.", response = BaseResponseNode.class)
  })
  @Path("/metrics")
  public Response resetScheduleMetrics()
    throws FMEServerException
  {
    // As in remove, a false result is turned into a NotFoundException that carries the
    // "category/name" id.
    if (!schedman_.resetScheduleMetrics(category_, name_)) {
      throw new NotFoundException(
        MessageFormat.format(
          "The schedule \"{0}\" in category \"{1}\" does not exist",
          name_,
          category_), category_ + '/' + name_);
    }
    
    return Response.noContent().build();
  }
}
