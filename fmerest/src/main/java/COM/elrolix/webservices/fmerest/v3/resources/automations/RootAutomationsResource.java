package COM.elrolix.webservices.fmerest.v3.resources.automations;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 * Automations Manager: the automation workflows.
 */
@Path("/automations")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
@Api(value = "/automations", description = "Automations Manager", position = 1)
public class RootAutomationsResource {

    /**
     * Resource context.
     */
    @Context private ResourceContext context;

    /**
     * Returns the workflows resource.
     * @return the workflows resource
     */
    @ApiOperation(value = "Workflows", response = AutomationsResource.class)
    @Path("/workflows")
    public AutomationsResource workflows() {
        return context.getResource(AutomationsResource.class);
    }
}
