/*
 * Answers the engine listing request with engines gathered from one engine manager node or from
 * all of them, optionally narrowed to engines assigned to a named queue. The queue is checked
 * first against the injected connection, so an unknown queue gives a not-found error before any
 * node is contacted. The node name then picks one of three sources: every core node reached
 * through FaultTolerantUtils, the local connection when the name matches this host, or a new
 * factory-built connection for another listed node. Each engine list goes through filterByQueue
 * and is then wrapped in EnginesPaginationContainer.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEEngine;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.IConnectionFactory;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.FaultTolerantUtils;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.EnginesPaginationContainer;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * JAX-RS class to handle requests for FME Engines.
 */
@Api(value = "", description = "FME Engines")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class EnginesResource
{
    @ApiOperation(
        value = "Display FME Engines",
        notes = "Retrieves information on all engines currently installed and "
            + "running on the FME Server instance.",
        response = EnginesPaginationContainer.class
    )
    @ApiResponses(value = {
        @ApiResponse(code = 404, message = "The engine manager node does not exist.", response = ResourceCentricResponseNode.class),
        @ApiResponse(code = 200, message = "Success.  The list of FME engines is rendered in the response body."),
    })
    @GET
    public Response list(
        @ApiParam(value = "If specified, engines currently running on the engine manager node will be returned.", required = false) @QueryParam("engineManagerNodeName") String engineManagerNodeName,
        @ApiParam(value = "If specified, engines assigned to the queue will be returned.", required = false) @QueryParam("queue") String queue,
        @Context IConnectionFactory factory,
        @Context AnonymousCoreConnection internalConn)
            throws FMEServerException
    {
        // Checking the queue up front means a misspelled queue gives 404 rather than an empty
        // engine list.
        if (queue != null) {
            if (!conn.jobRouterTagExists(queue)) {
                throw new NotFoundException(MessageFormat.format("The queue \"{0}\" does not exist", queue), queue);
            }
        }
        String thisHost = Application.getSingleton().host;
        if (engineManagerNodeName == null) {
            List<IFMEEngine> engines = new ArrayList<>();
            // With no node given, the engines from every connected core node are merged into one
            // list. Each call passes null, and queue filtering is done afterwards in this class.
            List<CoreConnection> connections = FaultTolerantUtils.connectToAllCoreNodes(internalConn, conn, factory);
            for (CoreConnection currConn : connections) {
                engines.addAll(currConn.getFMEEngines(null));
            }

            return Response.ok(EnginesPaginationContainer.create(filterByQueue(engines, queue))).build();
        }
        else if (engineManagerNodeName.equalsIgnoreCase(thisHost)) {
            // The host match ignores case, and this branch reuses the injected connection instead
            // of creating a new one.
            return Response.ok(EnginesPaginationContainer.create(filterByQueue(conn.getFMEEngines(null), queue))).build();
        }
        else {
            // See if the caller is requesting another engine manager node.
            List<String> nodeNames = FaultTolerantUtils.getEngineManagerNodeNames(internalConn);
            // A connection is created only for a name found in the engine manager node list, and
            // List.contains requires an exact match.
            if (nodeNames.contains(engineManagerNodeName)) {
                CoreConnection anotherCoreConn = (CoreConnection) factory.createConnection(engineManagerNodeName, Application.getSingleton().endpoints.core);
                return Response.ok(EnginesPaginationContainer.create(filterByQueue(anotherCoreConn.getFMEEngines(null), queue))).build();
            }
        }
        
        // Reached only when a node name was given that is neither this host nor in the node list.
        throw new NotFoundException(MessageFormat.format("The engine manager node \"{0}\" does not exist", engineManagerNodeName), engineManagerNodeName);
    }
    
    /**
     * A null queue returns the input list itself, not a copy. Otherwise a new list keeps, in the
     * original order, only the engines whose assigned queues contain the name. Example: engines A
     * [q1], B [q1, q2] and C [] with queue q2 leave only B.
     */
    private List<IFMEEngine> filterByQueue(List<IFMEEngine> unfiltered, String queue) {
        if (queue == null) {
            return unfiltered;
        }
        // Return a list of all engines whose queue list contains the requested queue.
        return unfiltered.stream().filter(engine->engine.getAssignedQueues().contains(queue)).collect(Collectors.toList());
    }
    
    /**
     * Per-request connection to this host's core, used for the queue check and for the local-host
     * case.
     */
    @Context private CoreConnection conn;
}
