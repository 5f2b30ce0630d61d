/*
 * Serves REST requests for one job routing tag, named by name_: reading it, replacing it whole,
 * replacing, adding or removing its engine or repository assignments, and deleting it. Every write
 * builds a new FMEJobRouterTag keyed by name_ and passes it to conn_.updateJobRouterTag. Partial
 * edits first fetch the current tag with conn_.getJobRouterTag and copy the fields they leave
 * alone, so only one field changes. Reads answer 200 with a Tag body, and writes answer 204 with
 * no body.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import COM.elrolix.fmeserver.api.FMEJobRouterTag;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEJobRouterTag;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Tag;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * The resource provides access to an individual job routing tag.
 */
@Api(value = "", description = "Tag")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
public class JobRoutesTagResource {

    // Tag name that every handler uses for lookup, update and delete; it is package-private and
    // never assigned in this class, so it must hold the tag name before any handler runs.
    String name_;

    // Connection supplied by JAX-RS through @Context; every tag read, update and delete in this
    // class goes through it.
    @Context
    private CoreConnection conn_;

    // Looks up the tag by name_ and renders it as JSON.
    @ApiOperation(value = "Retrieve information about a job routing tag",
                  response = Tag.class,
                  notes = "Given a tag name, retrieve the details for the tag.")
    @ApiResponses(value = {
            @ApiResponse(code = 404,
                         message = "The tag does not exist.",
                         response = BaseResponseNode.class),
            @ApiResponse(code = 200,
                         message = "Success. The tag is rendered in the response body.") })
    @GET
    public Response get() throws FMEServerException {
        // The tag object from the connection is converted into the Tag response bean by
        // Tag.create, and that bean is what gets serialised.
        IFMEJobRouterTag original = conn_.getJobRouterTag(name_);
        return Response.ok(Tag.create(original)).build();
    }

    // Replaces every field of the tag at once, so any form field the client leaves out does not
    // keep its old value. A missing priority becomes 5 through @DefaultValue, and this method does
    // not check the 1 to 10 range itself.
    @ApiOperation(value = "Update a job routing tag",
                  notes = "Replaces an existing job routing tag")
    @ApiResponses(value = {
            @ApiResponse(code = 204,
                         message = "Success. The tag was replaced."),
            @ApiResponse(code = 404,
                         message = "The requested tag does not exist.",
                         response = ResourceCentricResponseNode.class),
            @ApiResponse(code = 422,
                         message = "Some or all of the input parameters are invalid.",
                         response = ValidationResponseNode.class) })
    @PUT
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response updateTag(@ApiParam(value = "Description of the tag.") @FormParam("description") String description,
                              @ApiParam(value = "Engine assignments for tag.") @FormParam("engines") List<String> engines,
                              @ApiParam(value = "Repository assignments for tag.") @FormParam("repositories") List<String> repositories,
                              @ApiParam(value = "Priority for the tag. Priority values must be integers between 1 and 10.")
                                  @FormParam("priority")
                                  @DefaultValue("5")
                                  int priority) throws FMEServerException {

        // The name comes from name_, not from the form, so the tag's key always stays the one in
        // the request path.
        conn_.updateJobRouterTag(new FMEJobRouterTag(name_, description, engines, repositories, priority));

        return Response.noContent().build();
    }

    // Replaces only the engine list; description, repositories and priority are copied from the
    // tag as it is stored now.
    @ApiOperation(value = "Set tag engine assignments",
                  notes = "Sets or replaces the engine assignments for an existing job routing tag.")
    @ApiResponses(value = {
            @ApiResponse(code = 204,
                         message = "Success. The assigned engines were replaced."),
            @ApiResponse(code = 404,
                         message = "The requested tag does not exist.",
                         response = ResourceCentricResponseNode.class) })
    @PUT
    @Path("/engines")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response updateEngines(@ApiParam(value = "Engine assignments for tag.") @FormParam("engines") List<String> engines)
        throws FMEServerException {
        // The read comes first because the new tag object needs the current values of the fields
        // that are not being changed.
        IFMEJobRouterTag tag = conn_.getJobRouterTag(name_);
        // The read and this write are separate calls to conn_, so they do not run as one step.
        conn_.updateJobRouterTag(new FMEJobRouterTag(name_,
                                                     tag.getDescription(),
                                                     engines,
        tag.getRepositoryAssociations(),
                                                     tag.getPriority()));

        return Response.noContent().build();
    }

    // Appends engines to the ones already assigned rather than replacing them. No duplicate check
    // is done: with [A, B] assigned and [B, C] posted, the list sent to the update is [A, B, B,
    // C].
    @ApiOperation(value = "Assign engine instances",
                  notes = "Assigns engine instances to an existing job routing tag.")
    @ApiResponses(value = {
            @ApiResponse(code = 204,
                         message = "Success. The engine instances were assigned."),
            @ApiResponse(code = 404,
                         message = "The requested tag does not exist.",
                         response = ResourceCentricResponseNode.class) })
    @POST
    @Path("/engines")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response addEngines(@ApiParam(value = "Engine assignments to add.", required = true) @FormParam("engines") List<String> enginesToAdd)
        throws FMEServerException {
        IFMEJobRouterTag tag = conn_.getJobRouterTag(name_);
        // This list is changed in place and then passed as the new engine list, so the append acts
        // on the associations just read.
        List<String> assignedEngines = tag.getEngineAssociations();
        assignedEngines.addAll(enginesToAdd);
        conn_.updateJobRouterTag(new FMEJobRouterTag(name_,
                                                     tag.getDescription(),
                                                     assignedEngines,
                                                     tag.getRepositoryAssociations(),
                                                     tag.getPriority()));

        return Response.noContent().build();
    }

    // Removes one engine name from the tag's engine list and writes the tag back with every other
    // field unchanged.
    @ApiOperation(value = "Remove engine instance assignment",
                  notes = "Removes an engine instance assignment from an existing job routing tag.")
    @ApiResponses(value = {
            @ApiResponse(code = 204,
                         message = "Success. The engine instance assignment was removed."),
            @ApiResponse(code = 404,
                         message = "The requested tag does not exist.",
                         response = ResourceCentricResponseNode.class) })
    @DELETE
    @Path("/engines/{engine}")
    public Response removeEngine(@ApiParam(value = "Engine assignment to remove.") @PathParam("engine") String engine)
        throws FMEServerException, NotFoundException {
        IFMEJobRouterTag tag = conn_.getJobRouterTag(name_);
        List<String> oldEngines = tag.getEngineAssociations();
        // List.remove(Object) removes only the first matching entry: [A, B, A] minus A gives [B,
        // A]. If the name is not in the list, nothing is removed, yet the update still runs and
        // the response is still 204.
        oldEngines.remove(engine);
        conn_.updateJobRouterTag(new FMEJobRouterTag(name_, tag.getDescription(), oldEngines, tag
                .getRepositoryAssociations(), tag.getPriority()));

        return Response.noContent().build();
    }

    // Replaces only the repository list; description, engines and priority are copied from the
    // stored tag.
    @ApiOperation(value = "Set tag repository assignments",
                  notes = "Sets or replaces the repository assignments for an existing job routing tag.")
    @ApiResponses(value = {
            @ApiResponse(code = 204,
                         message = "Success. The assigned repositories were replaced."),
            @ApiResponse(code = 422,
                         message = "Some or all of the input parameters are invalid.",
                         response = ValidationResponseNode.class),
            @ApiResponse(code = 404,
                         message = "The requested tag does not exist.",
                         response = ResourceCentricResponseNode.class) })
    @PUT
    @Path("/repositories")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response updateRepositories(@ApiParam(value = "Repository assignments for tag.") @FormParam("repositories") List<String> repositories)
        throws FMEServerException {
        // The tag is fetched first so that its current description, engines and priority go into
        // the new tag unchanged.
        IFMEJobRouterTag tag = conn_.getJobRouterTag(name_);
        conn_.updateJobRouterTag(new FMEJobRouterTag(name_, tag.getDescription(), tag.getEngineAssociations(),
                                                     repositories, tag.getPriority()));
        return Response.noContent().build();
    }

    // Deletes the tag named by name_ and answers 204 on success.
    @ApiOperation(value = "Delete a job routing tag",
                  notes = "Deletes an existing job routing tag.")
    @ApiResponses(value = {
            @ApiResponse(code = 204,
                         message = "Success.  The job routing tag was removed"),
            @ApiResponse(code = 422,
                         message = "Job routing tags belonging to a stream cannot be deleted."),
            @ApiResponse(code = 404,
                         message = "The requested job routing tag does not exist.",
                         response = ResourceCentricResponseNode.class) })
    @DELETE
    public Response remove() throws FMEServerException, NotFoundException {
        // removeJobRouterTag reports failure by returning false; that case becomes a
        // NotFoundException carrying a formatted message and the tag name.
        if (!conn_.removeJobRouterTag(name_)) {
            throw new NotFoundException(MessageFormat.format("Tag {0} could not be deleted", name_), name_);
        }
        return Response.noContent().build();
    }

    // Appends the posted repositories to the ones already assigned; like addEngines, it does not
    // check for duplicates.
    @ApiOperation(value = "Assign repositories",
                  notes = "Assigns repositories to an existing job routing tag.")
    @ApiResponses(value = {
            @ApiResponse(code = 204,
                         message = "Success. The assigned repositories were assigned."),
            @ApiResponse(code = 422,
                         message = "Some or all of the input parameters are invalid.",
                         response = ValidationResponseNode.class),
            @ApiResponse(code = 404,
                         message = "The requested tag does not exist.",
                         response = ResourceCentricResponseNode.class) })
    @POST
    @Path("/repositories")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response addRepositories(@ApiParam(value = "Repository assignments for tag.") @FormParam("repositories") List<String> repositories)
        throws FMEServerException {
        IFMEJobRouterTag tag = conn_.getJobRouterTag(name_);
        // This list is changed in place and then used as the new repository list, with the engines
        // and other fields copied unchanged.
        List<String> oldRepositories = tag.getRepositoryAssociations();
        oldRepositories.addAll(repositories);
        conn_.updateJobRouterTag(new FMEJobRouterTag(name_, tag.getDescription(), tag.getEngineAssociations(),
                                                     oldRepositories, tag.getPriority()));

        return Response.noContent().build();
    }

    // Removes one repository name from the tag's repository list and writes the tag back with
    // every other field unchanged.
    @ApiOperation(value = "Removes repository assignment",
                  notes = "Removes a repository assignment from an existing job routing tag.")
    @ApiResponses(value = {
            @ApiResponse(code = 204,
                         message = "Success. The repository assignment was removed."),
            @ApiResponse(code = 404,
                         message = "The requested tag does not exist or the repository does not exist.",
                         response = ResourceCentricResponseNode.class) })
    @DELETE
    @Path("/repositories/{repository}")
    public Response removeRepository(@ApiParam(value = "Repository assignment to remove.") @PathParam("repository") String repository)
        throws FMEServerException {
        IFMEJobRouterTag tag = conn_.getJobRouterTag(name_);
        List<String> oldRepositories = tag.getRepositoryAssociations();
        // Only the first matching entry is removed. A name that is not assigned leaves the list as
        // it was, and the update and the 204 response still happen.
        oldRepositories.remove(repository);
        conn_.updateJobRouterTag(new FMEJobRouterTag(name_, tag.getDescription(), tag.getEngineAssociations(),
                                                     oldRepositories, tag.getPriority()));

        return Response.noContent().build();
    }
}
