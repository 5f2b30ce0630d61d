/*
 * Serves two GET health endpoints that ask the application singleton for a HealthInfo and turn its
 * isHealthy flag into the HTTP status: 200 when healthy, 500 otherwise. The main endpoint chooses
 * between the READY and LIVE checks from the ready query flag and can send a plain-text body
 * instead of JSON. The /simple endpoint always runs the SIMPLE check and always answers with JSON.
 * Neither handler reads credentials or a token.
 */
package COM.elrolix.webservices.fmerest.v3.resources.healthcheck;

import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.resources.healthcheck.beans.HealthCheckType;
import COM.elrolix.webservices.fmerest.v3.resources.healthcheck.beans.HealthInfo;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/healthcheck")
@Api(value = "/healthcheck", description = "Health check on FME Server", position = 3)
public class HealthCheckResource {

    @ApiOperation(value = "Health check on FME Server", response = HealthInfo.class,
            notes = "Retrieves the health status of FME Server. The health status is normal if the FME Server REST API is responsive."
                    + " Note that this endpoint does not require authentication. Load balancer or other systems can monitor FME Server using this endpoint without supplying token or password credentials.")
    @ApiResponses({
                    @ApiResponse(code = 200, message = "Success.  The FME Server health status is rendered in the response.")
            })
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response healthCheck(
            @ApiParam("Some load balancers may not handle JSON response. You can override the response type by setting the textResponse query parameter to true to get text response body instead of JSON response.")
            @QueryParam("textResponse") @DefaultValue("false") boolean textResponse,
            @ApiParam("If set to true, the health check will report the status of FME Server if it is ready to process jobs. If set to false or is unspecified, the health check will report whether FME Server is responsive or not but not necessarily ready to process jobs.")
            @QueryParam("ready") @DefaultValue("false") boolean ready) {

        HealthInfo info;
        // Only ready=true selects READY; ready=false, and an omitted parameter (which defaults to
        // false), both select LIVE.
        if (ready) {
            info = Application.getSingleton().getHealthInfo(HealthCheckType.READY);
        }else{
            info = Application.getSingleton().getHealthInfo(HealthCheckType.LIVE);
        }

        // The status code alone carries the result, so a caller can check it without parsing the
        // body: isHealthy=false gives 500 with the same kind of body that a healthy reply carries
        // with 200.
        Response.Status status = info.isHealthy ? Response.Status.OK : Response.Status.INTERNAL_SERVER_ERROR;
        // With textResponse=true the entity becomes info.textResponse() and the next line switches
        // the type to text/plain, which overrides the JSON in @Produces. Both ternaries test the
        // same flag so the body and Content-Type stay matched.
        Object entity = textResponse ? info.textResponse() : info;
        MediaType mediaType = textResponse ? MediaType.TEXT_PLAIN_TYPE : MediaType.APPLICATION_JSON_TYPE;

        return Response.status(status).entity(entity).type(mediaType).build();
    }

    @GET
    @Path("/simple")
    @Produces(MediaType.APPLICATION_JSON)
    public Response healthCheckSimple()
    {
        // Takes no query parameters: the SIMPLE type is fixed and the body is always JSON, with
        // the same 200/500 mapping as the main endpoint.
        HealthInfo info = Application.getSingleton().getHealthInfo(HealthCheckType.SIMPLE);
        Response.Status status = info.isHealthy ? Response.Status.OK : Response.Status.INTERNAL_SERVER_ERROR;
        return Response.status(status).entity(info).type(MediaType.APPLICATION_JSON_TYPE).build();
    }
}
