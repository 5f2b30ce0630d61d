package COM.elrolix.webservices.fmerest.v2.resources.security;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMEApplicationResource;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v2.resources.security.beans.Category;
import COM.elrolix.webservices.fmerest.v2.resources.security.beans.Resource;
import COM.elrolix.webservices.fmerest.v2.resources.security.business.SecurityValidators;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Resource detail resource which handles retrieving detailed resource
 * information and updating detailed resource information.
 * This resource also allows access to the URL-subordinate roles resource.
 */
@Api(value = "", description = "Resource Detail")
@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
public class CategoryResourceDetailResource
{
    String                 name;
    Category               category;
    CategoryResourcesResource parent;
    @Context CoreConnection       conn;
    @Context ResourceContext       context;
    private Resource resource;
    
    
    /**************************************************************************
     * Internal implementation
     **************************************************************************/
    
    /**
     * Attempts to identify the security resource by category and name.  An exception
     * is thrown if the resource does not exist.
     */
    private Resource acquireResource() throws FMEServerException
    {
        if (resource == null)
        {
            resource = Resource.wrap(conn, conn.getApplicationResource(category.getName(), name));
            if (resource == null)
                throw new NotFoundException(
                    MessageFormat.format("The security application resource \"{0}\" of \"{1}\" does not exist", name, category.getName()),
                    category.getName() + '/' + name);
        }
        return resource;
    }
    
    
    /**************************************************************************
     * Externally visible API
     **************************************************************************/
    
    /**
     * Handle request to retrieve detailed security resource information.
     * 
     * @return http response
     * @throws FMEServerException on any FME Server API error
     */
    @ApiOperation(value = "Retrieve resource information", notes = "Retrieves detailed information about a security resource.", response = Resource.class)
    @ApiResponses(value = {
        @ApiResponse(code = 404, message = "The security category or resource does not exist.", response = BaseResponseNode.class),
        @ApiResponse(code = 200, message = "Success.  The security resource is rendered in the response body.")
    })
    @GET
    public Response get() throws FMEServerException
    {
        return Response.ok(acquireResource()).build();
    }
    
    /**
     * Handle request to replace a security resource.
     * 
     * @param   resource new security resource definition
     * @param   vdtor    input value validator
     * 
     * @return http response
     * @throws FMEServerException on any FME Server API error
     */
    @ApiOperation(value = "Replace resource metadata", notes = "Replaces the metadata of a resource with new metadata.", response = Resource.class)
    @ApiResponses(value = {
        @ApiResponse(code = 404, message = "The security category or resource does not exist.", response = BaseResponseNode.class),
        @ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = ValidationResponseNode.class),
        @ApiResponse(code = 200, message = "Success.  The resource is replaced and is rendered in the response body.")
    })
    @PUT
    public Response replace(      
        @ApiParam(value = "New definition of the resource.", required = true) Resource resource,
        @Context SecurityValidators               vdtor
    ) throws FMEServerException
    {
        (vdtor
            .roleset(resource.getRoles())
            .same("category", category.getName(), resource.getCategory())
            .same("name", name, resource.getName())
            .required("category", resource.getCategory())
            .required("name", resource.getName())
        ).bean(resource)
         .assertValid();
                
        IFMEApplicationResource appResource = resource.getOriginal();
        
        appResource.setOwner(acquireResource().getOriginal().getOwner());
        
        conn.updateApplicationResource(appResource);
        this.resource = Resource.wrap(conn, conn.getApplicationResource(category.getName(), name));
        
        return Response.ok(this.resource).build();
    }

    /**
     * Handle request to enter subordinate roles management.
     * 
     * @return associated resource
     * @throws  FMEServerException
     */
    @ApiOperation(value = "Category Resource Roles", response = CategoryResourceRolesResource.class)
    @ApiResponses(value = {
        @ApiResponse(code = 404, message = "The security resource does not exist.", response = BaseResponseNode.class),
    })
    @Path(value = "/roles")
    public CategoryResourceRolesResource roles() throws FMEServerException
    {
        CategoryResourceRolesResource resource = context.getResource(CategoryResourceRolesResource.class);
        resource.resource = acquireResource();
        return resource;
    }
}
