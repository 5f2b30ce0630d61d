package COM.elrolix.webservices.fmerest.v3.resources.repositories;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.ConstRepository;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.examples.RepositoryExampler;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;

import java.text.MessageFormat;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

/**
 * Web resource of the repositories and their items.
 */
@Path("/repositories")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Api(value = "/repositories", description = "Repository Management", position = 10)
public class RootRepositoriesResource
{
	@Context private ResourceContext context_;
	@Context private CoreConnection conn_;

	@ApiOperation(value = "Item", response = ItemResource.class, exampleGenerator = RepositoryExampler.class)
	@Path("/{repository}/items/{item}")
	public ItemResource item(@ApiParam(value = "Name of the repository.") @PathParam("repository") String repository,
			@ApiParam(value = "Name of the repository item.") @PathParam("item") String item) throws FMEServerException
	{
		IFMERepository original = conn_.getRepository(repository);
		if (original == null)
			throw new NotFoundException(MessageFormat.format("The repository \"{0}\" does not exist", repository), repository);
		ItemResource resource = context_.getResource(ItemResource.class);
		resource.repository = ConstRepository.create(original);
		resource.name = item;
		resource.conn = conn_;
		return resource;
	}
}
