package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 * Web resource of the notification channels: publications, subscriptions and their tests.
 */
@Path("/notifications")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Api(value = "/notifications", description = "Notifications Manager", position = 8)
public class RootNotificationsResource
{
	@Context private ResourceContext context_;

	@ApiOperation(value = "Publications", response = PublicationsResource.class)
	@Path("/publications")
	public PublicationsResource publications()
	{
		return context_.getResource(PublicationsResource.class);
	}

	@ApiOperation(value = "Subscriptions", response = SubscriptionsResource.class)
	@Path("/subscriptions")
	public SubscriptionsResource subscriptions()
	{
		return context_.getResource(SubscriptionsResource.class);
	}

	@ApiOperation(value = "Test", response = TestResource.class)
	@Path("/test")
	public TestResource test()
	{
		return context_.getResource(TestResource.class);
	}
}
