/*
 * Handles GET on /metrics by asking the per-request CoreConnection for job metrics, turning them
 * into a string with OpenMetricsUtils, and returning that string as a 200 plain-text response. The
 * class keeps no fields, so each request depends only on the connection that JAX-RS injects for
 * it.
 */
package COM.elrolix.webservices.fmerest.v3.resources.metrics;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEJobMetrics;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.OpenMetricsUtils;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

/**
 * Metrics Manager.
 */
@Path("/metrics")
@Produces({"application/json"})
@Consumes({"application/json"})
@Api(value = "/metrics", description = "Metrics Manager", position = 6)
public class RootMetricsResource {

    /**
     * Retrieves metrics.
     *
     * @param conn core connection
     * @return formatted metrics
     */
    @ApiOperation(value = "Retrieve metrics",
        notes = "Retrieves FME Server metrics in Prometheus/OpenMetric format. "
            + "Metrics returned are the number of queued jobs per job queue (job routing tag), number of running jobs per job queue (job routing tag), total number of queued jobs, total number of running jobs, total number of completed jobs.")
    @ApiResponses(value = {
        @ApiResponse(code = 200, message = "Success.  The metrics is rendered in the response body."),
        })
    @GET
    @Produces("text/plain")
    public Response metrics(@Context CoreConnection conn) throws FMEServerException {
        // Any FMEServerException from the connection leaves the method uncaught, so no partial
        // body is built.
        final IFMEJobMetrics metrics = conn.getJobMetrics();
        final String response = OpenMetricsUtils.formatJobMetrics(metrics);
        // The explicit type adds version 0.0.4 and UTF-8 to the bare text/plain of the annotation,
        // the content type that Prometheus text scrapers expect.
        return Response.ok().entity(response).type("text/plain; version=0.0.4; charset=utf-8").build();
    }
}
