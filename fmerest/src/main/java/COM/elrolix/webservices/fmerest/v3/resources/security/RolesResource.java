/*
 * Serves the role collection: a paged GET, a form POST that creates a role and assigns its
 * accounts, a DELETE by query parameter, and a locator that passes single-role paths to
 * RoleResource. All work goes through the injected CoreConnection. Creation wraps the connection's
 * role object in a Role bean, validates the accounts and the bean, copies in the accounts, and
 * only then calls addUserRole.
 */
package COM.elrolix.webservices.fmerest.v3.resources.security;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMEUserRole;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.Role;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.collections.RolePaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.security.business.SecurityValidators;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

@Api(value = "", description = "Roles Management")
@Produces({"application/json"})
@Consumes({"application/json"})
public class RolesResource
{
    // Used to build URIs and to create RoleResource instances together with their injections.
    @Context private ResourceContext context;
    @Context private CoreConnection  conn;

    // Lists roles with optional paging. offset and limit both default to -1 and are passed to
    // roleLimit unchanged. The total count is fetched in a separate call, and the container also
    // receives nCount and nOffset.
    @ApiOperation(value = "Retrieve roles",
                  notes =  "Retrieves all roles on the FME Server instance.",
                  response = RolePaginationContainer.class
                 )
    @ApiResponses(value =
                  {
                      @ApiResponse(code = 200,
                                   message = "Success.  The list of roles is rendered in the response body."
                                  )
                  }
                 )
    @GET
    public Response rolesList(@ApiParam(value = "Specifies the offset to start the result, which is useful for iterative results paging.  If specified, 'limit' must also be specified.")
                              @QueryParam("offset") @DefaultValue("-1") int nOffset,
                              @ApiParam(value = "Specifies the maximum number of results to return, which is useful for iterative results paging.  If specified, 'offset' must also be specified.")
                              @QueryParam("limit") @DefaultValue("-1") int nCount,
                              @ApiParam(value = "If true, roles summaries is returned (not including user accounts). Default is true.")
                              @QueryParam("summary") @DefaultValue("true") boolean summary,
                              @ApiParam(value = "If specified, only roles imported from this Active Directory will be returned.")
                              @QueryParam("serverName") String serverName
                             ) throws FMEServerException
    {
        Map<String, String> options = DirectivesBuilder.start()
                                                       .roleLimit(nOffset, nCount)
                                                       .build();
        List<IFMEUserRole> roles;
        // summary defaults to true, so by default the summary call is used, which the parameter
        // text describes as leaving out user accounts.
        if (summary)
        {
            roles = conn.getUserRoleSummaries(options, serverName);
        }
        else
        {
            roles = conn.getUserRoles(options, serverName);
        }
        // getNumUserRoles receives null in place of the paging directives, so the total is not
        // limited by offset and limit; for example, offset 0 with limit 10 still sends the full
        // count.
        return Response.ok(RolePaginationContainer.create(roles, conn.getNumUserRoles(null, serverName), nCount, nOffset)).build();
    }

    @ApiOperation(value = "Create a role", notes = "Adds a role to the FME Server instance.")
    @ApiResponses(value =
                  {
                      @ApiResponse(code = 409,
                              message =  "The specified FME Server role already exists.",
                              response = ResourceCentricResponseNode.class
                              ),

                      @ApiResponse(code = 422,
                              message = "Some or all of the input parameters are invalid.",
                              response = ValidationResponseNode.class
                              ),
                      @ApiResponse(code = 201,
                                   message = "Success.  The role is created.  A URI is rendered in the response."
                                  )
                  }
                 )
    @POST
    @Consumes("application/x-www-form-urlencoded")
    public Response createRole(@ApiParam(value = "Name for the role", required = true)
                               @FormParam("name") String sName,
                               @ApiParam(value = "Set of accounts to assign to the role.")
                               @FormParam("accounts") List<String> vsAccounts,
                               @ApiParam(value = "Specifies whether the new user role will have all category permissions")
                               @FormParam("allCategoryPermissions") @DefaultValue("true") boolean grantAllCatPerms,
                               @Context SecurityValidators vdtor
                              ) throws FMEServerException
    {
        // Validation needs the Role bean, so the role object is requested from the connection
        // first; addUserRole is reached only after assertValid passes.
        Role role = Role.create(conn.createUserRole(sName));

        vdtor.accountset(vsAccounts)
             .bean(role)
             .assertValid();

        // Accounts are copied onto the bean only after the account set has passed validation.
        role.setAccounts (vsAccounts);
        // The bean's original field is what the connection receives. grantAllCatPerms is true when
        // the form omits the field.
        conn.addUserRole(role.original, grantAllCatPerms);
        return Response.created(context.getResource(URIBuilder.class).created(sName).build()).build();
    }

    // Deletes the role named in the role query parameter. A false result from removeUserRole
    // becomes a NotFoundException that carries the name; otherwise the response is 204 No Content.
    @DELETE
    public Response remove(@ApiParam("Role to remove.") @QueryParam("role") String name)
       throws FMEServerException
    {
       if(!conn.removeUserRole(name))
       {
            // MessageFormat fills {0} with the name, so a missing role r1 produces: The role "r1"
            // does not exist.
            throw new NotFoundException(MessageFormat.format("The role \"{0}\" does not exist",name),name);
        }
       else
       {
            return Response.noContent().build();
       }
    }


    // Locator for single-role paths: the RoleResource comes from the context and gets the path's
    // role name before Jersey dispatches to it.
    @ApiOperation(value = "Role Details", response = RoleResource.class)
    @Path("/{role}")
    public RoleResource role(@ApiParam(value = "Name of the role.") @PathParam("role") String sRoleName)
    {
        RoleResource resource = context.getResource(RoleResource.class);
        resource.name = sRoleName;
        return resource;
    }
}
