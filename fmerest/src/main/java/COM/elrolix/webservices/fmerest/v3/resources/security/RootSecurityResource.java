/*
 * Root of the /security API. Four locator methods hand the accounts, roles, categories and LDAP
 * server paths to their own resources. The other handlers answer permission checks, list category
 * permissions and set the password-change flag for every user account. The permission check is
 * available as a GET and as a form POST, and the POST reuses the GET logic.
 */
package COM.elrolix.webservices.fmerest.v3.resources.security;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.web.util.Util;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.CollectionContainer;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.FieldContainer;
import COM.elrolix.webservices.fmerest.v3.resources.security.beans.collections.PermissionList;
import COM.elrolix.webservices.fmerest.v3.resources.security.business.SecurityValidators;

import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.PermissionType;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityConstants.translatePermissionType;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

@Path("/security")
@Produces("application/json")
@Consumes("application/json")
@Api( value = "/security", description = "FME Server Security", position = 13 )
public class RootSecurityResource
{
    /**
     * Used by each locator, so that the sub-resources it returns come with their own injections.
     */
    @Context private ResourceContext context_;

    @ApiOperation(value = "Account Management", response = AccountsResource.class)
    @Path("/accounts")
    public AccountsResource accounts()
    {
        return context_.getResource(AccountsResource.class);
    }

    @ApiOperation(value = "Role Management", response = RolesResource.class)
    @Path("/roles")
    public RolesResource roles()
    {
        return context_.getResource(RolesResource.class);
    }

    @ApiOperation(value = "Security Categories", response = CategoriesResource.class)
    @Path("/categories")
    public CategoriesResource categories()
    {
        return context_.getResource(CategoriesResource.class);
    }

    @ApiOperation(value = "LDAP Server Management", response = LdapServersResource.class)
    @Path("/ldap/servers")
    public LdapServersResource ldap()
    {
        return context_.getResource(LdapServersResource.class);
    }

    /**
     * Checks a permission in one of two modes. When the type is RESOURCE and more than one
     * resourceName is sent, each resource in the category is checked and a collection is returned.
     * Otherwise a directive map is built and the single result is wrapped in a FieldContainer.
     */
    @GET
    @Path("/ispermitted")
    public Response get(@QueryParam("permissionName") String name,
                        @QueryParam("permissionType") PermissionType type,
                        @QueryParam("categoryName") String category,
                        @QueryParam("resourceName") List<String> raw_res,
                        @Context SecurityValidators vdtor,
                        @Context CoreConnection conn
                       ) throws FMEServerException
    {
        // JAX-RS passes an empty list for an absent list parameter, so size() can be called
        // without a null check. A null type skips this branch and is then rejected by the required
        // check below.
        if(type == PermissionType.RESOURCE && raw_res.size() > 1)
        {
            // In this branch the type is already known to be RESOURCE, so only the name and the
            // category are required.
            vdtor.required("permissionName", name)
                 .required("categoryName", category)
                 .assertValid();
            return Response.ok(CollectionContainer.create(conn.isPermitted(name, category, raw_res))).build();
        }
        else
        {
            vdtor.required("permissionName", name)
                 .required("permissionType", type)
                 .assertValid();
            // No resourceName gives a null RESOURCE_NAME, and exactly one uses that value. Several
            // names arrive here only when the type is not RESOURCE; for example, type CATEGORY
            // with resources a and b sends null.
            String res = raw_res.size() == 1 ? raw_res.get(0) : null;
            Map<String, String> dirs = new HashMap<String, String>();
            // This runs after validation has required a type, so translatePermissionType receives
            // a non-null value. The category is put in as sent, which may be null.
            dirs.put("PERMISSION_TYPE", translatePermissionType(type));
            dirs.put("CATEGORY", category);
            dirs.put("RESOURCE_NAME", res);
            return Response.ok(FieldContainer.of(conn.isPermitted(name, dirs))).build();
        }
    }

    @POST
    @Path("/ispermitted")
    @Consumes({"application/x-www-form-urlencoded"})
    public Response postIsPermitted(@FormParam("permissionName") String name,
                                    @FormParam("permissionType") PermissionType type,
                                    @FormParam("categoryName") String category,
                                    @FormParam("resourceName") List<String> raw_res,
                                    @Context SecurityValidators vdtor,
                                    @Context CoreConnection conn
                                   ) throws FMEServerException
    {
        // The form-encoded variant passes its fields straight to get, so the same validation and
        // branching apply.
        return get(name, type, category, raw_res, vdtor, conn);
    }

    @GET
    @Path("/categorypermissions")
    public Response permissions(@Context CoreConnection conn) throws FMEServerException
    {
        // The directive map is keyed by PERMISSION_TYPE and CATEGORY and built by Util.map.
        // PermissionList.create also receives the connection along with the permissions.
        Map<String, String> dirs = Util.map(new String[]{"PERMISSION_TYPE", "CATEGORY"});
        return Response.ok(PermissionList.create(conn, conn.getPermissions(dirs))).build();
    }

    @Path("/passwordChangeNeeded")
    @PUT
    @Consumes("application/x-www-form-urlencoded")
    public Response forcePasswordChange(@ApiParam(value = "Whether or not all users need to change their passwords on next login.", required = true)
                                        @FormParam("passwordChangeNeeded") Boolean bNeedsChange,
                                        @Context SecurityValidators vdtor,
                                        @Context CoreConnection conn)
    throws FMEServerException
    {
        // The required check ends a request that has no value, so null never reaches
        // updateAllUserAccountPasswordChangeNeeded. On success the response is 204 with no body.
        vdtor.required("passwordChangeNeeded", bNeedsChange).assertValid();
        conn.updateAllUserAccountPasswordChangeNeeded(bNeedsChange);
        return Response.noContent().build();
    }
}
