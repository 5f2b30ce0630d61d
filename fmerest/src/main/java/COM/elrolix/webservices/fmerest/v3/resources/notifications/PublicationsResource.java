/*
 * Serves create, read, replace, delete and list operations for publications over JSON, and every
 * operation goes through the injected RelayerConnection. Request bodies arrive as Publication
 * beans built by EntityFactory's PublicationFactory. For a name that already exists, that bean
 * starts from the stored configuration. POST and PUT run a RelayerValidators chain ending in
 * assertValid before the connection is written to. The properties and topic paths are sub-resource
 * locators. Each loads the named publication through acquirePublication and hands it, with a
 * RelayerAdapter around the same connection, to a separate resource class.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.ConstPublication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Publication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.PublicationsPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.RelayerAdapter;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.RelayerValidators;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.examples.PublicationExampler;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Api(value = "", description = "Publications")
@Produces({ MediaType.APPLICATION_JSON })
@Consumes({ MediaType.APPLICATION_JSON })
public class PublicationsResource {
	// Shared by every handler and by acquirePublication. It is injected per request, so each call
	// works against the current request's connection.
	@Context private RelayerConnection conn;
	// Used only by post, to build the Location URI of the new publication from its name.
	@Context private URIBuilder        uribuilder;
	
	public PublicationsResource() {
		
	}
	
	// Both paging values default to -1 when the query omits them. The same pair goes into the
	// directives for the list call and into the container together with the total. Only the
	// listing call receives the paging directives; the count calls get null instead.
	@ApiOperation(
			value = "Retrieve all publications",
			notes = "Retrieves a list of all publications configured on the FME Server instance.",
			response = PublicationsPaginationContainer.class
			)
	@GET
	public Response list(
			@ApiParam(value  = "Specifies the offset to start the result, which is useful for iterative results paging.  If specified, 'limit' must also be specified.")
			@QueryParam("offset") @DefaultValue("-1") int nOffset,
			@ApiParam(value  = "Specifies the maximum number of results to return, which is useful for iterative results paging.  If specified, 'offset' must also be specified.")
			@QueryParam("limit")  @DefaultValue("-1") int nLimit,
			@ApiParam(value  = "If specified, only publications owned by the specified user will be returned.")
			@QueryParam("owner") String owner
			)
			throws FMEServerException
			{
		//
		// Save the requested limit and offset of the request.
		//
		Map<String, String> directives = DirectivesBuilder.start().publicationsLimit(nOffset, nLimit).build();
		
		//
		// Acquire the list of objects.
		//
		if(owner != null && !owner.isEmpty()) {
			// An owner given as an empty string ("?owner=") is treated like an absent one and
			// falls through to the unfiltered branch below.
			return Response.ok(PublicationsPaginationContainer.cloaked(
					conn,
					conn.getConfigurationsOwned(owner, directives),
					conn.getNumConfigurationsOwned(owner, null),
					nLimit,
					nOffset
					))
					.build();
		}
		else {
			return Response.ok(PublicationsPaginationContainer.cloaked(
					conn,
					conn.getConfigurations(directives),
					conn.getNumConfigurations(null),
					nLimit,
					nOffset
					))
					.build();
		}
			}
	
	
	
	@ApiOperation(
			value = "Create publication",
			notes = "Creates a new publication on the FME Server instance.",
			exampleGenerator = PublicationExampler.class
			)
	@ApiResponses({
		@ApiResponse(code = 409, message = "A publication with the same name already exists or you attempted to create a UDP publication and a publication using the same UDP port already exists.", response = ResourceCentricResponseNode.class),
		@ApiResponse(code = 422, message = "Some or all of the input parameters are invalid, or some of the topics specified do not exist.", response = ValidationResponseNode.class),
		@ApiResponse(code = 201, message = "Success.  The publication was created.  A URI is rendered in the response.")
	})
	@POST
	public Response post(
			@ApiParam(
					value    = "Definition of the new publication.", 
					required = true
					)
			Publication publication, 
			@Context RelayerValidators vdtor)
					throws FMEServerException {
		
		// The name is checked for emptiness first, then the properties, topics and bean fields.
		// assertValid closes the chain before addConfiguration can run. A body for a new name
		// reaches here as a bean the factory left blank and that the marshaller then filled. A
		// body whose name already exists reaches here preloaded from the stored configuration.
		vdtor
		.isNotEmpty("name", publication.getName())
		.propset(publication)
		.topicset(publication)
		.bean(publication)
		.assertValid();
		
		//
		// Add configuration.
		//
		conn.addConfiguration(publication);
		
		//
		// Onto the created resource.
		//
		return Response.created(uribuilder.created(publication.getName()).build()).build();
			}
	
	// The body bean was already merged onto the stored configuration by PublicationFactory when
	// the name exists and the publisherName is absent or unchanged. That is why a partial body
	// such as {"name":"a"} on /a keeps a's other settings.
	@ApiOperation(
			value = "Replace publication",
			notes = "Replaces a publication on the FME Server instance with a new publication of the same name.  The settings provided in the request body will override the settings in the existing publication. Note that not all fields in the request body publication definition are required; only supply the fields to override.  If the publisherName changed, then the properties of the existing publication will be replaced with the properties in the request body publication definition.  If the publisherName remains the same, then the properties of the existing publication will be merged and overridden with the properties in the request body publication definition.",
			exampleGenerator = PublicationExampler.class
			)
	@ApiResponses({
		@ApiResponse(code = 404, message = "The publication does not exist.", response = BaseResponseNode.class),
		@ApiResponse(code = 422, message = "Some or all of the input parameters are invalid, or some of the topics specified do not exist.", response = ValidationResponseNode.class),
		@ApiResponse(code = 409, message = "You attempted to update a UDP publication and a publication using the same UDP port already exists.", response = ResourceCentricResponseNode.class),
		@ApiResponse(code = 204, message = "Success.  The publication was replaced.")
	})
	@PUT
	@Path("/{publication}")
	public Response put(@ApiParam(value = "Name of the publication to replace")                              @PathParam("publication") String sPublicationName,
			@ApiParam(value = "Publication definition of fields to override in the existing publication. Not all fields are required, only supply the fields to override."
			, required = true
			) Publication publication,
			@Context RelayerValidators vdtor)
					throws FMEServerException {
		
		// same() ties the body's name to the path segment: PUT /a with {"name":"b"} goes through
		// same() with "a" and "b". required() makes the name mandatory here, even though other
		// fields may be omitted.
		vdtor
		.propset(publication)
		.topicset(publication)
		.same("name", sPublicationName, publication.getName())
		.required("name", publication.getName())
		.bean(publication)
		.assertValid();
		
		//
		// Update.
		//
		conn.updateConfiguration(publication);
		
		//
		// Done.
		//
		return Response.noContent().build();
			}
	
	@ApiOperation(
			value            = "Retrieve publication",
			notes            = "Retrieves the metadata of a publication.",
			response         = ConstPublication.class,
			exampleGenerator = PublicationExampler.class
			)
	@ApiResponses({
		@ApiResponse(code = 404, message = "The publication does not exist.", response = BaseResponseNode.class),
		@ApiResponse(code = 200, message = "Success.  The publication is rendered in the response body.")
	})
	@GET
	@Path("/{publication}")
	public Response get(@ApiParam(value = "Name of the publication.") @PathParam("publication") String sPublicationName)
			throws FMEServerException {
		// The configuration is passed straight to ConstPublication.cloaked. No existence check is
		// made here, so an unknown name is handled inside the connection or the cloak.
		ConstPublication pub = ConstPublication.cloaked(conn, conn.getConfiguration(sPublicationName));
		return Response
				.ok(pub)
				.build();
	}
	
	@ApiOperation(
			value            = "Remove publication",
			notes            = "Removes a publication from the FME Server instance.",
			exampleGenerator = PublicationExampler.class
			)
	@ApiResponses({
		@ApiResponse(code = 404, message = "The publication does not exist.", response = BaseResponseNode.class),
		@ApiResponse(code = 204, message = "Success.  The publication was removed.  The response body is empty.")
	})
	@DELETE
	@Path("/{publication}")
	public Response remove(@ApiParam(value = "Name of the publication to remove")                      @PathParam("publication") String sPublicationName)
			throws FMEServerException {
		
		// Unlike get, removal checks the boolean result itself. A false result becomes
		// NotFoundException carrying the name.
		if(!conn.removeConfiguration(sPublicationName)) {
			throw new NotFoundException(MessageFormat.format("The publication \"{0}\" does not exist"
					, sPublicationName), sPublicationName);
		}
		
		return Response.noContent().build();
	}
	
	@ApiOperation(
			value            = "Properties",
			response         = PublicationsPropertiesResource.class,
			exampleGenerator = PublicationExampler.class
			)
	@Path("/{publication}/properties")
	public PublicationsPropertiesResource properties(
			@ApiParam(value = "Name of the publication.")                              @PathParam("publication") String sPublicationName
			)
			throws FMEServerException {
		// The publication is loaded before the sub-resource is built, so each request under
		// /properties works on a freshly read configuration.
		return new PublicationsPropertiesResource(acquirePublication(sPublicationName), new RelayerAdapter(conn));
	}
	
	@ApiOperation(
			value            = "Assigned Topics",
			response         = AssignedTopicsResource.class,
			exampleGenerator = PublicationExampler.class
			)
	@Path("/{publication}/topics")
	public AssignedTopicsResource topics(
			@ApiParam(value = "Name of the publication.")                              @PathParam("publication") String sPublicationName,
			@Context NotifierConnection                                                                          notconn
			)
			throws FMEServerException {
		// Built the same way as the success and failure topic locators below; only the
		// sub-resource class differs.
		return new AssignedTopicsResource(acquirePublication(sPublicationName), new RelayerAdapter(conn));
	}
	
	@ApiOperation(
			value            = "Topics to Notify Upon Success",
			response         = SuccessTopicsResource.class,
			exampleGenerator = PublicationExampler.class
			)
	@Path("/{publication}/successtopics")
	public SuccessTopicsResource stopics(
			@ApiParam(value = "Name of the publication.")                               @PathParam("publication") String sPublicationName,
			@Context NotifierConnection                                                                           notconn
			)
			throws FMEServerException {
		return new SuccessTopicsResource(acquirePublication(sPublicationName), new RelayerAdapter(conn));
	}
	
	@ApiOperation(
			value            = "Topics to Notify Upon Failure",
			response         = FailureTopicsResource.class,
			exampleGenerator = PublicationExampler.class
			)
	@Path("/{publication}/failuretopics")
	public FailureTopicsResource ftopics(
			@ApiParam(value = "Name of the publication.")                               @PathParam("publication") String sPublicationName,
			@Context NotifierConnection                                                                           notconn
			)
			throws FMEServerException {
		return new FailureTopicsResource(acquirePublication(sPublicationName), new RelayerAdapter(conn));
	}
	
	// Loads the named configuration and wraps it with Publication.cloaked, which is given the same
	// connection; all four sub-resource locators go through here.
	private Publication acquirePublication(String sPublicationName) throws FMEServerException {
		return Publication.cloaked(conn, conn.getConfiguration(sPublicationName));
	}
}
