/*
 * Serves create, read, replace, delete and list requests for notification subscriptions as JSON,
 * and hands the per-subscription properties and topic lists to sub-resource classes. The injected
 * NotifierConnection does every lookup, store, update, removal and count. The injected
 * CoreConnection is only passed along with it into the bean factories and adapters. The write
 * methods run a chain of NotifierValidators checks, and the connection is called only after
 * assertValid returns. The sub-resource locators load the named subscription through
 * acquireSubscription before building the handler, so a failed lookup stops the request before any
 * sub-resource exists.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.ConstSubscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Subscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.SubscriptionsPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.NotifierAdapter;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.NotifierValidators;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.examples.SubscriptionExampler;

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

import org.apache.commons.lang.StringUtils;

/**
 * Web resource to handle subscription configurations.
 */
@Api(value = "", description = "Subscriptions")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class SubscriptionsResource {


	/**
	 * Request-injected notifier connection; every read, write and count in this class goes through
	 * it, including those made by the sub-resource locators.
	 */
	@Context
	private NotifierConnection conn;


	/**
	 * Used only by post, to turn the new subscription's name into the Location URI of the 201
	 * response.
	 */
	@Context
	private URIBuilder uribuilder;


	/**
	 * Never called directly here; it is only forwarded with conn into the bean factories and each
	 * NotifierAdapter.
	 */
	@Context
	private CoreConnection coreConn;


	/** ===== Collective Actions ===== **/


	@ApiOperation(
		value = "Retrieve all subscriptions",
		notes = "Retrieves a list of all subscriptions configured on the FME Server instance.",
		response = SubscriptionsPaginationContainer.class
	)
	@GET
	public Response list(
		@QueryParam("offset") @DefaultValue("-1")  @ApiParam(value = "Specifies the offset to start the result, which is useful for iterative results paging.  If specified, 'limit' must also be specified.", required = false ) int nOffset,
		@QueryParam("limit")  @DefaultValue("-1")  @ApiParam(value = "Specifies the maximum number of results to return, which is useful for iterative results paging.  If specified, 'offset' must also be specified.", required = false ) int nLimit,
		@QueryParam("owner")                       @ApiParam(value = "If specified, only subscription owned by the specified user will be returned." , required = false ) String owner,
		@QueryParam("subscriber")        @Deprecated @ApiParam(value = "If specified, only subscriptions for the specified subscriber will be returned." , required = false ) String subscriber
	) throws FMEServerException {
		// Both paging values default to -1 and are passed through unchanged. Only the owner and
		// unfiltered branches use this directive map; the subscriber branch does not.
		Map<String,String> directives = DirectivesBuilder.start().subscriptionsLimit(nOffset, nLimit).build();
		// The deprecated subscriber filter is checked first, so if both subscriber and owner are
		// given, owner is ignored. No directives go to this query; nLimit and nOffset reach only
		// the pagination container.
		if ( StringUtils.isNotEmpty(subscriber) )
			return Response.ok(SubscriptionsPaginationContainer.create(coreConn, conn, conn.getConfigurationsSubscriber(subscriber), conn.getNumConfigurationsSubscriber(subscriber), nLimit, nOffset)).build();
		// The count call gets null directives, so it counts every subscription the owner has, not
		// just the current page. The container then receives the page, that total, limit and
		// offset.
		if ( StringUtils.isNotEmpty(owner) )
			return Response.ok(SubscriptionsPaginationContainer.create(coreConn, conn, conn.getConfigurationsOwned(owner, directives), conn.getNumConfigurationsOwned(owner, null), nLimit, nOffset)).build();
		// Runs only when neither filter is a non-empty string; an empty owner or subscriber
		// parameter also ends up here.
		return Response.ok(SubscriptionsPaginationContainer.create(coreConn, conn, conn.getConfigurations(directives), conn.getNumConfigurations(null), nLimit, nOffset)).build();
	}


	/**
	 * Validates the body, stores it and returns 201 with a URI built from its name. The validator
	 * chain checks that the name is non-empty, then checks properties, topics and bean
	 * constraints. Only assertValid ends the chain, which per the documented responses yields 422
	 * for invalid input, so nothing is stored unless every check passed.
	 */
	@ApiOperation(
		value = "Create subscription",
		notes = "Creates a new subscription on the FME Server instance.",
		exampleGenerator = SubscriptionExampler.class
	)
	@ApiResponses(value = {
		@ApiResponse( code = 409, message = "A subscription with the same name already exists.", response = ResourceCentricResponseNode.class ),
		@ApiResponse( code = 422, message = "Some or all of the input parameters are invalid, or some of the topics specified do not exist.", response = ValidationResponseNode.class ),
		@ApiResponse( code = 201, message = "Success.  The subscription was created.  A URI is rendered in the response." )
	})
	@POST
	public Response post(
	    @ApiParam(value = "The definition of the new subscription.", required = true )
	    Subscription subscription,
	    @Context NotifierValidators vdtor
	) throws FMEServerException {
	    vdtor
	    	.isNotEmpty("name", subscription.getName())
	    	.propset(subscription)
	    	.topicset(subscription)
	    	.bean(subscription)
	    	.assertValid();
	    // Storing happens strictly after validation. The Location is built from the same body
	    // name, so a GET on it addresses the record just added.
	    conn.addConfiguration(subscription);
		return Response.created(uribuilder.created(subscription.getName()).build()).build();
	}


	/** ===== Subscription-Specific Actions ===== **/


	@ApiOperation(
		value = "Replace subscription",
		notes = "Replaces a subscription on the FME Server instance with a new subscription of the same name.  The settings provided in the request body will override the settings in the existing subscription. Not all fields in the request body subscription definition are required; only supply the fields to override.  If the subscriberName changed, then the properties of the existing subscription will be replaced with the properties in the request body subscription definition.  If the subscriberName remains the same, then the properties of the existing subscription will be merged and overridden with the properties in the request body subscription definition.",
		exampleGenerator = SubscriptionExampler.class
	)
	@ApiResponses(value = {
		@ApiResponse( code = 404, message = "The subscription does not exist.", response = BaseResponseNode.class ),
		@ApiResponse( code = 422, message = "Some or all of the input parameters are invalid, or some of the topics specified do not exist.", response = ValidationResponseNode.class ),
		@ApiResponse( code = 204, message = "Success.  The subscription was replaced." )
	})
	@PUT @Path("/{subscription}")
	public Response put(
	    @ApiParam( value = "Name of the subscription to replace" )
	    @PathParam("subscription") String sSubscriptionName,
	    @ApiParam( value = "Subscription definition of fields to override in the existing subscription. Not all fields are required; only supply the fields to override.", required = true )
	    Subscription subscription,
	    @Context NotifierValidators vdtor
	) throws FMEServerException {
	    // Unlike post, the name comes from the URL path, and the body name must match it and be
	    // present. updateConfiguration receives only the body, so the same check stops a PUT to /a
	    // from updating a subscription named b.
	    vdtor
	        .propset(subscription)
	        .topicset(subscription)
	    	.same("name", sSubscriptionName, subscription.getName())
	    	.required("name", subscription.getName())
	    	.bean(subscription)
	    	.assertValid();
	    // The subscription to update is identified by the body's name, which the checks above have
	    // tied to the path.
	    conn.updateConfiguration(subscription);
		return Response.noContent().build();
	}


	@ApiOperation(
		value = "Retrieve subscription",
		notes = "Retrieves the metadata of a subscription.",
		response = ConstSubscription.class,
		exampleGenerator = SubscriptionExampler.class
	)
	@ApiResponses(value = {
		@ApiResponse( code = 404, message = "The subscription does not exist.", response = BaseResponseNode.class ),
		@ApiResponse( code = 200, message = "Success.  The subscription is rendered in the response body." )
	})
	@GET @Path("/{subscription}")
	public Response get(
	    @ApiParam( value = "Name of the subscription to retrieve" )
	    @PathParam("subscription") String sSubscriptionName
	) throws FMEServerException {
	    // Loads the stored subscription and maps an authorization failure to a 404 with the same
	    // message as a missing subscription. A caller without access therefore cannot tell whether
	    // the name exists. Every other FMEServerException is rethrown unchanged.
	    IFMESubscription subscription;
	    try {
	        subscription = conn.getConfiguration(sSubscriptionName);
        } catch (FMEServerException e) {
            if ( e.getExceptionType() == FMEServerException.FMEServerExceptionType.AUTHORIZATION )
                throw new NotFoundException(MessageFormat.format("The subscription \"{0}\" does not exist", sSubscriptionName), sSubscriptionName);
            throw e;
        }
		// Wraps the stored record in a ConstSubscription built with both connections; this bean is
		// the response body.
		ConstSubscription sub = ConstSubscription.cloaked(coreConn, conn, subscription);
	    return Response.ok(sub).build();
	}


	@ApiOperation(
		value = "Remove subscription",
		notes = "Removes a subscription from the FME Server instance.",
		exampleGenerator = SubscriptionExampler.class
	)
	@ApiResponses(value = {
		@ApiResponse( code = 404, message = "The subscription does not exist.", response = BaseResponseNode.class ),
		@ApiResponse( code = 204, message = "Success.  The subscription was removed.  The response body is empty." )
	})
	@DELETE @Path("/{subscription}")
	public Response remove(
	    @ApiParam( value = "Name of the subscription to remove" )
	    @PathParam("subscription") String sSubscriptionName
	) throws FMEServerException {
        // removeConfiguration reports false when nothing was removed, and that becomes a
        // NotFoundException; true yields an empty 204.
        if ( !conn.removeConfiguration(sSubscriptionName) )
            throw new NotFoundException(MessageFormat.format("The subscription \"{0}\" does not exist", sSubscriptionName), sSubscriptionName);
		return Response.noContent().build();
	}


	/** ===== Subscription-Specific Sub Resources ===== **/


	@ApiOperation(
		value = "Properties",
		response = SubscriptionPropertiesResource.class,
		exampleGenerator = SubscriptionExampler.class
	)
	@Path("/{subscription}/properties")
	public SubscriptionPropertiesResource properties(
		@ApiParam( value = "Name of the subscription." )
		@PathParam("subscription") String sSubscriptionName
	) throws FMEServerException {
		// Sub-resource locator for the properties path. The subscription is loaded first, and each
		// call builds a fresh NotifierAdapter over the same two connections.
		return new SubscriptionPropertiesResource(acquireSubscription(sSubscriptionName), new NotifierAdapter(conn, coreConn));
	}


	@ApiOperation(
		value = "Assigned Topics",
		response = AssignedTopicsResource.class,
		exampleGenerator = SubscriptionExampler.class
	)
	@Path("/{subscription}/topics")
	public AssignedTopicsResource topics(
		@ApiParam( value = "Name of the subscription" )
		@PathParam("subscription") String sSubscriptionName,
		@Context NotifierConnection notconn
	) throws FMEServerException {
		// Builds the adapter from the class fields, so the injected notconn parameter plays no
		// part in the result.
		return new AssignedTopicsResource(acquireSubscription(sSubscriptionName), new NotifierAdapter(conn, coreConn));
	}


	@ApiOperation(
		value = "Topics to Notify Upon Success",
		response = SuccessTopicsResource.class,
		exampleGenerator = SubscriptionExampler.class
	)
	@Path("/{subscription}/successtopics")
	public SuccessTopicsResource stopics(
        @ApiParam( value = "Name of the subscription." )
		@PathParam("subscription") String sSubscriptionName,
		@Context NotifierConnection notconn
	) throws FMEServerException {
		// Same pattern as topics, for the list of topics notified when a run succeeds.
		return new SuccessTopicsResource(acquireSubscription(sSubscriptionName),new NotifierAdapter(conn, coreConn));
	}


	@ApiOperation(
		value = "Topics to Notify Upon Failure",
		response = FailureTopicsResource.class,
		exampleGenerator = SubscriptionExampler.class
	)
	@Path("/{subscription}/failuretopics")
	public FailureTopicsResource ftopics(
	    @ApiParam( value = "Name of the subscription." )
		@PathParam("subscription") String sSubscriptionName,
		@Context NotifierConnection notconn
	) throws FMEServerException {
		// Same pattern again, for the topics notified when a run fails.
		return new FailureTopicsResource(acquireSubscription(sSubscriptionName),new NotifierAdapter(conn, coreConn));
	}


	/** ===== Internal Helpers ===== **/


	private Subscription acquireSubscription(String sSubscriptionName) throws FMEServerException {
		// Unlike get, this lookup does no exception mapping, so any FMEServerException from
		// getConfiguration, including an authorization one, reaches the locator's caller
		// unchanged.
		return Subscription.cloaked(coreConn, conn, conn.getConfiguration(sSubscriptionName));
	}


}
