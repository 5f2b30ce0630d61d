/*
 * Runs test deliveries of subscription and publication definitions without storing them, returning
 * the outcome as a TestStatus body. Each kind has two entry points: one tests a full definition
 * sent in the body, the other loads a stored definition by name, overlays the non-null fields of
 * an Optional* body, validates the result, then tests it. Subscriptions go through
 * NotifierConnection and NotifierValidators, publications through RelayerConnection and
 * RelayerValidators. CoreConnection is used only to build the subscription bean.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.AbstractPublicationSubscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.IProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.OptionalPublication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.OptionalSubscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Publication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Subscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.TestStatus;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.NotifierValidators;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.business.RelayerValidators;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.examples.PublicationExampler;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.examples.SubscriptionExampler;

import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.text.MessageFormat;
import java.util.Collection;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Web resource to handle testing temporary configurations.
 */
@Api( value = "", description = "Test")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class TestResource {


	/**
	 * Loads stored subscriptions and runs subscription tests.
	 */
	@Context
	private NotifierConnection notifConn_;


	/**
	 * Loads stored publications and runs publication tests.
	 */
	@Context
	private RelayerConnection relayConn_;


	/**
	 * Needed only by Subscription.create when rebuilding a stored subscription; the publication
	 * paths do not use it.
	 */
	@Context
	private CoreConnection coreConn_;


	/**
	 * Creates and tests a new (temporary) subscription definition.  The subscription definition is not stored.
	 */
	@ApiOperation(
		value = "Test subscription definition",
		notes = "Performs a test on a subscription definition to see if it works",
		response = TestStatus.class,
		exampleGenerator = SubscriptionExampler.class
	)
	@ApiResponses(value = {
		@ApiResponse( code = 422, message = "Some or all of the input parameters are invalid or some of the topics specified do not exist.", response = ValidationResponseNode.class ),
		@ApiResponse( code = 200, message = "The subscription test result is rendered in the response body." )
	})
	@POST @Path("/subscriptions")
	public Response testSubscriptionDefinition(
	    @ApiParam( value = "The definition of the subscription.", required = true )
	    Subscription subscription,
		@Context NotifierValidators vdtor
	) throws FMEServerException {
		// Only properties and topics are checked. There are no name checks, since this definition
		// is never stored or looked up.
		vdtor
			.propset(subscription)
			.topicset(subscription)
			.assertValid();
		// On a normal return the status is always 200. Whether the delivery test worked is carried
		// inside the TestStatus body, not in the HTTP code.
		return Response.ok(TestStatus.create(notifConn_.testSubscription(subscription))).build();
	}


	/**
	 * Tests the supplied subscription on the existing subscription matching the name specified.  Certain settings can be overridden without having to actually update the
	 * subscription.
	 */
	@ApiOperation(
		value = "Test subscription",
		notes = "Performs a test on an existing subscription to see if it works.  The settings provided in the request body will override the settings in the existing subscription. Not all fields in the request body subscription definition are required; only supply the fields to override.  If the subscriberName changed, then the properties of the existing subscription will be replaced with the properties in the request body subscription definition.  If the subscriberName remains the same, then the properties of the existing subscription will be merged and overridden with the properties in the request body subscription definition.",
		response = TestStatus.class,
		exampleGenerator = SubscriptionExampler.class
	)
	@ApiResponses(value = {
		@ApiResponse( code = 422, message = "Some or all of the input parameters are invalid or some of the topics specified do not exist.", response = ValidationResponseNode.class ),
		@ApiResponse( code = 404, message = "The subscription does not exist.", response = BaseResponseNode.class ),
		@ApiResponse( code = 200, message = "The subscription test result is rendered in the response body." )
	})
	@POST @Path("/subscriptions/{subscription}")
	public Response testSubscription(
	    @PathParam("subscription") String sSubscriptionName,
	    @ApiParam( value = "Definition of fields to override in the existing subscription. Not all fields are required; only supply the fields to override." , required = true )
	    OptionalSubscription inputSubscription,
	    @Context NotifierValidators vdtor
	) throws FMEServerException {
        // A null bean from create is treated as the missing case and reported as 404 with the same
        // message used by the subscriptions resource.
        Subscription origSubscription = Subscription.create(coreConn_, notifConn_.getConfiguration(sSubscriptionName));
        if ( origSubscription == null )
            throw new NotFoundException(MessageFormat.format("The subscription \"{0}\" does not exist", sSubscriptionName), sSubscriptionName);
        // Picks how input properties combine with stored ones, before any field is applied. The
        // subscriber names are compared ignoring case. For example, stored "email" with input
        // "EMAIL" gives merge, input "sns" gives replace, and no input subscriberName also gives
        // merge.
        if ( inputSubscription.subscriberName != null && !inputSubscription.subscriberName.equalsIgnoreCase(origSubscription.getSubscriberName()) )
            origSubscription.configurePropertyUpdateMode(AbstractPublicationSubscription.UpdateMode.replace);
        else
            origSubscription.configurePropertyUpdateMode(AbstractPublicationSubscription.UpdateMode.merge);
		// A null field leaves the stored value in place. The name is never taken from the input,
		// so the stored name always survives.
		if ( inputSubscription.subscriberName  != null )      origSubscription.setSubscriberName    (inputSubscription.subscriberName );
		Collection<String> topics = inputSubscription.topics;
		// Unlike properties, an empty but non-null topic list is still passed to the setter; the
		// same holds for the success and failure lists below.
		if ( topics != null )          origSubscription.setTopics            (topics        );
		Collection<String> successTopics = inputSubscription.successTopics;
		if ( successTopics != null )          origSubscription.setSuccessTopics            (successTopics        );
		Collection<String> failureTopics = inputSubscription.failureTopics;
		if ( failureTopics != null )          origSubscription.setFailureTopics            (failureTopics        );
		Collection<IProperty> properties = inputSubscription.properties;
		// An empty property list is skipped like a null one, so it cannot clear the stored
		// properties in either update mode.
		if ( properties != null && !properties.isEmpty())     origSubscription.setProperties        (properties    );
		// The name checked here is the stored one, since the overlay never changes it. The same
		// check therefore compares the path name with the name of the record actually loaded.
		vdtor
		    .propset(origSubscription)
		    .topicset(origSubscription)
            .same("name", sSubscriptionName, origSubscription.getName())
            .required("name", origSubscription.getName())
			.assertValid();
		// The test runs on the combined bean in memory; the stored subscription is not updated.
		return Response.ok(TestStatus.create(notifConn_.testSubscription(origSubscription))).build();
	}


	/** ===== Relayers ===== **/


	/**
	 * Creates and tests a new (temporary) Publication definition.  The Publication definition is not stored.
	 */
	@ApiOperation(
		value = "Test publication definition",
		notes = "Performs a test on a publication definition to see if it works",
		response = TestStatus.class,
		exampleGenerator = PublicationExampler.class
	)
	@ApiResponses(value = {
	    @ApiResponse( code = 422, message = "Some or all of the input parameters are invalid, or some of the topics specified do not exist.", response = ValidationResponseNode.class ),
	    @ApiResponse( code = 200, message = "The publication test result is rendered in the response body." )
	})
	@POST @Path("/publications")
	public Response testPublicationDefinition(
	    @ApiParam( value = "Definition of the publication.", required = true )
	    Publication publication,
		@Context RelayerValidators vdtor
	) throws FMEServerException {
		// Mirrors the subscription definition test using the relayer validators: only properties
		// and topics are checked, with no name rules.
		vdtor
			.propset(publication)
			.topicset(publication)
			.assertValid();
		// As with subscriptions, the HTTP status is 200 and the test outcome is in the TestStatus
		// body.
		return Response.ok(TestStatus.create(relayConn_.testPublication(publication))).build();
	}


	/**
	 * Tests the supplied Publication on the existing Publication matching the name specified.  Certain settings can be overridden without having to actually update the
	 * Publication.
	 */
	@ApiOperation(
		value = "Test publication",
		notes = "Performs a test on an existing publication to see if it works.  The settings provided in the request body override the settings in the existing publication. Not all fields in the request body publication definition are required; only supply the fields to override.  If the publisherName changed, then the properties of the existing publication will be replaced with the properties in the request body publication definition.  If the publisherName remains the same, then the properties of the existing publication will be merged and overridden with the properties in the request body publication definition.",
		response = TestStatus.class,
		exampleGenerator = PublicationExampler.class
	)
	@ApiResponses(value = {
	    @ApiResponse( code = 422, message = "Some or all of the input parameters are invalid, or some of the topics specified do not exist.", response = ValidationResponseNode.class ),
	    @ApiResponse( code = 404, message = "The publication does not exist.", response = BaseResponseNode.class ),
	    @ApiResponse( code = 200, message = "The publication test result is rendered in the response body." )
	})
	@POST @Path("/publications/{publication}")
	public Response test(
	    @PathParam("publication") String sPublicationName,
	    @ApiParam( value = "Definition of fields to override in the existing publication. Not all fields are required; only supply the fields to override." , required = true )
	    OptionalPublication inputPublication,
	    @Context RelayerValidators vdtor
	) throws FMEServerException {
        // Unlike Subscription.create, this factory takes no CoreConnection. A null result is
        // reported as a missing publication.
        Publication origPublication = Publication.create(relayConn_.getConfiguration(sPublicationName));
        if ( origPublication == null )
            throw new NotFoundException(MessageFormat.format("The publication \"{0}\" does not exist", sPublicationName), sPublicationName);
        // Same rule keyed on publisherName. A different publisher, ignoring case, replaces the
        // stored properties; the same or absent publisher merges them.
        if ( inputPublication.publisherName != null && !inputPublication.publisherName.equalsIgnoreCase(origPublication.getPublisherName()) )
            origPublication.configurePropertyUpdateMode(AbstractPublicationSubscription.UpdateMode.replace);
        else
            origPublication.configurePropertyUpdateMode(AbstractPublicationSubscription.UpdateMode.merge);
		// Only non-null input fields override stored ones, and the publication name always stays
		// as loaded.
		if ( inputPublication.publisherName  != null )       origPublication.setPublisherName    (inputPublication.publisherName );
		Collection<String> topics = inputPublication.topics;
        // Non-null topic lists, even empty ones, override the stored lists.
        if ( topics != null )              origPublication.setTopics          (topics        );
		Collection<String> successTopics = inputPublication.successTopics;
        if ( successTopics != null )  origPublication.setSuccessTopics(successTopics);
		Collection<String> failureTopics = inputPublication.failureTopics;
        if ( failureTopics != null )   origPublication.setFailureTopics (failureTopics );
		Collection<IProperty> properties = inputPublication.properties;
		// Empty or null property input keeps the stored properties untouched.
		if ( properties != null && !properties.isEmpty()) origPublication.setProperties      (properties    );
        // The same name checks tie the path name to the loaded record before testing.
        vdtor
            .propset(origPublication)
            .topicset(origPublication)
            .same("name", sPublicationName, origPublication.getName())
            .required("name", origPublication.getName())
            .assertValid();
		// Only the combined publication is tested; nothing is written back through the relayer
		// connection.
		return Response.ok(TestStatus.create(relayConn_.testPublication(origPublication))).build();
	}


}
