/*
 * Exposes job routing tags over REST. It lists tags with optional paging and engine or repository
 * filters, creates a tag from form fields, reads the default tag, lists tag summaries, and hands
 * /tags/{tag} to a sub-resource. Each handler delegates to the injected CoreConnection and wraps
 * the result in a bean or a pagination container. The sub-resource locator gets
 * JobRoutesTagResource from the ResourceContext and sets the tag name on it before returning it.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import COM.elrolix.fmeserver.api.FMEJobRouterTag;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEJobRouterTag;
import COM.elrolix.utility.ds.PathObj;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Tag;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.TagSummaryList;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.TagsPaginationContainer;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * JAX-RS class to handle requests for job routing tags.
 */
@Api(value = "", description = "JobRoutes")@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class JobRoutesResource
{
    @Path("/tags")
    @ApiOperation(
        value = "Retrieve job routing tags",
        notes = "Returns a list of all job routing tags.",
        response = TagsPaginationContainer.class
    )
    @ApiResponses({
        @ApiResponse(code = 200, message = "Success.  The list of job routing tags is rendered in the response body."),
        @ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = ValidationResponseNode.class)
    })
    @GET
    public Response list(
            @ApiParam(value  = "Specifies the offset to start the result, which is useful for iterative results paging.  If specified, \'limit\' must also be specified.", required = false) @DefaultValue("-1")  
            @QueryParam("offset") int offset,
            @ApiParam(value  = "Specifies the maximum number of results to return, which is useful for iterative results paging.  If specified, \'offset\' must also be specified.", required = false) @DefaultValue("-1") 
            @QueryParam("limit") int limit,
            @ApiParam(value = "If specified, only the tag for this repository is returned.", required = false) @QueryParam("repository") String repository,
            @ApiParam(value = "If specified, only tags for this engine instance are returned.", required = false) @QueryParam("engine") String engine)
    throws FMEServerException
    {
        // offset and limit default to -1 when absent. They are passed on unchanged, together with
        // the engine and repository filters.
        List<IFMEJobRouterTag> tags = conn_.getJobRouterTags(offset, limit, engine, repository);

        // Count the total number of tags without taking the offset/limit into account.
        long numTags = conn_.getNumJobRouterTags(engine, repository);

        // The container receives both the page of tags and the total that ignores paging. For
        // example, offset 20, limit 10 and a total of 45 report 45 alongside whatever page the
        // connection returned.
        return Response.ok(TagsPaginationContainer.create(tags, numTags, limit, offset)).build();
    }
    
    @Path("/tags")
    @ApiOperation(
        value = "Create a job routing tag",
        notes = "Creates a new job routing tag on the FME Server instance."
    )
    @ApiResponses(value = {
        @ApiResponse(code = 409, message = "A tag with that name already exists.", response = ResourceCentricResponseNode.class),
        @ApiResponse(code = 201, message = "Success. The tag was created."),
        @ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = ValidationResponseNode.class)
        }
    )
    @POST
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response create(
        @ApiParam(value = "Unique name of the tag to create.", required = true)  @FormParam("name") String tagName,
        @ApiParam(value = "Description of the tag.", required = false) @FormParam("description") String tagDescription,
        @ApiParam(value = "Engine assignments for tag.", required = false) @FormParam("engines") List<String> engines,
        @ApiParam(value = "Repository assignments for tag.", required = false) @FormParam("repositories") List<String> repositories,
        @ApiParam(value = "Priority for the tag. Priority values must be integers between 1 and 10.", required = false) @DefaultValue("5") @FormParam("priority") int priority,
        @Context Validators vdtor,
        @Context URIBuilder uriib) throws FMEServerException {
        
        // Only the name is validated. Description, engines and repositories may be absent, and
        // priority falls back to 5 when it is not sent.
        vdtor.isNotEmpty("name", tagName).assertValid();

        // The tag is created before the response is built, so an exception here leaves the method
        // before any Location is produced.
        conn_.createJobRouterTag(new FMEJobRouterTag(tagName, tagDescription, engines, repositories, priority));
        // Answers 201 Created, with a Location made by suffixing the created-resource URI with the
        // tag name converted through PathObj.
        return Response.created(uriib.created().suffix(PathObj.of(tagName).toString()).build()).build();
    }
    
    @Path("/defaulttag")
    @GET
    @ApiOperation(
        value = "Retrieve information about the default job routing tag",
        notes = "Retrieves the details for the default job routing tag.",
        response = Tag.class
    )
    @ApiResponses(
        @ApiResponse(code = 200, message = "Success.  The default tag is rendered in the response body.")
    )
    public Response getDefaultTag() throws FMEServerException
    {
        // Converts the connection's default tag into the Tag bean used as the response body.
        Tag result = Tag.create(conn_.getDefaultJobRouterTag());
        return Response.ok(result).build();
    }
    
    @Path("/tags/{tag}")
    @ApiOperation(value = "Tag", response = JobRoutesTagResource.class)
    public JobRoutesTagResource jobRoutesTagResource(
        @ApiParam(value = "Name of a job routing tag.") @PathParam("tag") String name)
    {
        // Taken from the ResourceContext rather than built with new, so the framework performs the
        // sub-resource's injections. The tag name from the path is then stored on it for its
        // handlers to use.
        JobRoutesTagResource resource = context_.getResource(JobRoutesTagResource.class);
        resource.name_ = name;
        return resource;
    }
    
    @Path("/tagsummaries")
    @GET
    public Response listSummaries() throws FMEServerException {
        // Summaries have no paging or filters, so the connection's whole summary list goes into
        // one TagSummaryList.
        TagSummaryList tagSummary = TagSummaryList.create(conn_.getJobRouterTagSummaries());
        return Response.ok(tagSummary).build();
    }

    /**
     * Used only by the sub-resource locator to obtain injected JobRoutesTagResource instances.
     */
    @Context
    private ResourceContext context_;
    
    /**
     * Per-request core connection that every handler in this class delegates to.
     */
    @Context private CoreConnection conn_;
}
