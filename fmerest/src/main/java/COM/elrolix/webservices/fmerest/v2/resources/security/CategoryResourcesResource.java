package COM.elrolix.webservices.fmerest.v2.resources.security;

import COM.elrolix.webservices.fmerest.v2.resources.security.beans.Category;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 * The security resources of a category; each is reached by its name.
 */
@Path("/security/categories/{category}/resources")
@Api(value = "/security/categories/{category}/resources", description = "Category Resources")
@Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
public class CategoryResourcesResource
{
	@PathParam("category") String category;
	@Context ResourceContext context;

	@ApiOperation(value = "Resource Detail", response = CategoryResourceDetailResource.class)
	@Path("/{resource}")
	public CategoryResourceDetailResource resource(@ApiParam(value = "Name of the resource.", required = true) @PathParam("resource") String name)
	{
		CategoryResourceDetailResource resource = context.getResource(CategoryResourceDetailResource.class);
		resource.category = new Category(category);
		resource.name = name;
		resource.parent = this;
		return resource;
	}
}
