/*
 * Serves the /apps REST endpoint for listing and creating FME Server Apps, and hands /apps/{name}
 * requests to a per-app sub-resource. Every handler takes a CoreConnection injected per request
 * and does all server work through it. Creation has a set order: it validates the request body,
 * checks the app name, creates a user token, and then creates and registers the app. If the app
 * step fails, it removes the token again, so no orphaned token is left behind. The response is
 * built from a fresh read of the stored app, not from the request body.
 */
package COM.elrolix.webservices.fmerest.v3.resources.apps;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.fmeserver.api.management.security.FMETokenType;
import COM.elrolix.utility.ds.PathObj;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.AddServerApp;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.ServerApp;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.ServerAppPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.ServerAppToken;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.RootTokensResource;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

/**
 * Through this path (http://<server_host:port>/fmerest/v3/apps), apps management can be performed.
 */
@Api
(
    value = "/apps",
    description = "FME Server Apps Manager",
    position = 99
)
@Path("/apps")
public class RootAppsResource
{
  /*************************************************************************/
  /* U S E R   C R E A T E A B L E   R E S O U R C E   I N T E R F A C E S */
  /*************************************************************************/

  @ApiOperation
  (
      value = "List all FME Server Apps",
      notes = "Returns a list of all FME Server Apps.",
      response = ServerAppPaginationContainer.class
  )
  @ApiResponses
  (
      {
          @ApiResponse
          (
              code = 200,
              message = "Success.  The list of FME Server Apps is rendered in the response body."
          )
      }
  )
  @Produces("application/json")
  @GET
  public Response list(@ApiParam("Specifies the offset to start the result, which is useful for iterative results paging.  If specified, 'limit' must also be specified.")
                       @QueryParam("offset") @DefaultValue("-1") int offset,
                       @ApiParam("Specifies the maximum number of results to return, which is useful for iterative results paging.  If specified, 'offset' must also be specified.")
                       @QueryParam("limit") @DefaultValue("-1") int limit,
                       @Context CoreConnection conn) throws FMEServerException
  {
    // Holds either one page or the full list, depending on which paging parameters came in.
    List<IFMEServerApp> apps;

    // Both parameters default to -1, so paging applies only when the caller sends both. With
    // offset=20 and limit=10, the call is getServerApps(10, 20), with limit first. If only one of
    // the two is sent, the full list is returned.
    if (offset != -1 && limit != -1)
    {
      apps = conn.getServerApps(limit, offset);
    }
    else
    {
      apps = conn.getServerApps();
    }

    // The total count is fetched separately and is independent of the page. This lets the
    // container report the overall size next to a partial page.
    long numApps = conn.getNumServerApps();

    // Limit and offset are passed through unchanged, including -1, so the container can tell a
    // paged response from an unpaged one.
    return Response.ok(ServerAppPaginationContainer.generate(apps, numApps, limit, offset)).build();
  }

  @ApiOperation
  (
      value = "Create FME Server App",
      notes = "Creates a new FME Server App.",
      response = ServerApp.class
  )
  @ApiResponses
  (
      {
          @ApiResponse
          (
              code = 422,
              message = "Some or all of the input parameters are invalid.",
              response = ValidationResponseNode.class
          ),
          @ApiResponse
          (
              code = 409,
              message = "The FME Server App already exists.",
              response = ResourceCentricResponseNode.class
          ),
          @ApiResponse
          (
              code = 201,
              message = "Success.  The FME Server App was created.  A URI is rendered in the response.  The FME Server App is rendered in the response."
          )
      }
  )
  @Consumes("application/json")
  @POST
  public Response create(@ApiParam(value = "Definition of the new FME Server App.", required = true)
                         AddServerApp serverApp,
                         @Context CoreConnection conn,
                         @Context ResourceContext context,
                         @Context Validators vdtor,
                         @Context URIBuilder uriib) throws FMEServerException
  {
    // Chains the top-level field checks on the validator. The token and the two flags need only be
    // present, while the four strings must also be non-empty.
    vdtor.isNotEmpty("name", serverApp.getName())
         .isNotEmpty("repository", serverApp.getRepository())
         .isNotEmpty("workspace", serverApp.getWorkspace())
         .isNotEmpty("service", serverApp.getService())
         .required("token", serverApp.getToken())
         .required("requireAuth", serverApp.getRequireAuth())
         .required("runImmediately", serverApp.getRunImmediately());

    // The nested token checks can only run when a token object exists. When it is missing, the
    // failure comes from the required("token") check above.
    if (serverApp.getToken() != null)
    {
      vdtor.isNotEmpty("name", serverApp.getToken().getName())
           .required("enabled", serverApp.getToken().getEnabled());
    }
    // Evaluates the checks collected so far, from both the top-level chain and the nested token
    // chain.
    vdtor.assertValid();

    // The name check runs before any token is created, so a name conflict leaves nothing to clean
    // up.
    conn.checkNewServerAppNameValid(serverApp.getName());

    ServerAppToken inputToken = serverApp.getToken();
    // Applies the shared token-endpoint rules to the token fields, including those on
    // expirationTimeout and expirationDate.
    RootTokensResource.assertValidInputToken(vdtor,
                                             inputToken.getName(),
                                             inputToken.getEnabled(),
                                             inputToken.getExpirationTimeout(),
                                             inputToken.getExpirationDate());

    // The token owner comes from the request when given, and otherwise is looked up from the
    // request context by the token resource.
    String tokenUser = RootTokensResource.lookupTokenUserIfNotSupplied(context, inputToken.getUser());
    Long expirationTimeout = inputToken.getExpirationTimeout();
    // A null timeout is sent as -1L, and the raw Date is passed rather than the formatted string
    // getter. The token is always created as a USER token.
    String tokenValue = RootTokensResource.createToken(conn,
                                                       inputToken.getName(),
                                                       tokenUser,
                                                       inputToken.getDescription(),
                                                       inputToken.getEnabled(),
                                                       inputToken.getRestricted(),
                                                       expirationTimeout == null ? -1L : expirationTimeout,
                                                       inputToken.expirationDate(),
                                                       FMETokenType.USER);

    // Create the Server App; if that fails, delete the token created for it.
    try
    {
      // Builds the app around the value of the token just created. The app is stored only by the
      // addServerApp call that follows.
      IFMEServerApp app = conn.createApp(serverApp, tokenValue);

      conn.addServerApp(app);
    }
    catch(Exception e)
    {
      // Deletes the token by the owner and name used to create it, then rethrows the original
      // exception to the caller.
      conn.removeUserToken(tokenUser, inputToken.getName());

      throw e;
    }

    // Re-reads the stored app by name so the response reflects what the server saved.
    IFMEServerApp app = conn.getServerApp(serverApp.getName());

    ServerApp resp = new ServerApp(app);

    // Returns 201. The Location URI is the created base with the app name appended as a path
    // segment.
    return Response.created(uriib.created().suffix(PathObj.of(serverApp.getName()).toString()).build()).entity(resp).build();
  }

  /**********************************************************************/
  /* S U B R E S O U R C E   L O C A T O R   I N T E R F A C E S */
  /**********************************************************************/

  /*
   * Locate app.
   */
  @ApiOperation
  (
      value = "Server App",
      response = AppsResource.class
  )
  @Path("/{name}")
  public AppsResource appResource(@ApiParam("Server App name.")
                           @PathParam("name") String name,
                           @Context ResourceContext context)
  {
    // The container supplies the sub-resource instance, so its injected context is already set up.
    AppsResource resource = context.getResource(AppsResource.class);

    // Sets the name directly on the instance. It must be set before the sub-resource handles the
    // request, because the request targets the app with this name.
    resource.name_ = name;

    return resource;
  }
}
