/*
 * Supplies sample request bodies and path values for publication endpoints, picking what to build
 * from the requested data type; every sample uses the same imap publisher, publication name, two
 * topics and four properties, so the full and optional forms describe the same publication.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications.examples;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.marshaling.AbstractRequestEntityExampleGenerator;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.IProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.OptionalPublication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Publication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.StringProperty;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Represents an example generator module for publication REST entities.
 * 
 */
public class PublicationExampler extends AbstractRequestEntityExampleGenerator {

	/**
	 * Types are matched with exact class equality, so a subclass of one of these beans matches
	 * none of the branches.
	 */
	@Override
	protected Object createEntity(Class<?> cResourceClass, Method mOperationMethod,
			Class<?> cDataType) throws FMEServerException {
		if (Publication.class.equals(cDataType)) {
			Publication publication = new Publication();
			// The publisher name is set first, the same order SubscriptionExampler uses for its
			// subscriber name.
			publication.setPublisherName("imap");
			publication.setName("My Sample Publication");
			publication.setTopics(Arrays.asList("SAMPLE_TOPIC","DATADOWNLOAD_ASYNC_JOB_FAILURE"));
			publication.setProperty("IMAP_SERVER", "imap.gmail.com");
			publication.setProperty("IMAP_ACCOUNT", "testAccount");
			publication.setProperty("IMAP_PASSWORD", "testPassword");
			publication.setProperty("SUBJECT_FILTER", "testFilter");
			return publication;
		} 
		// The optional form takes direct field assignments instead of setters, and its properties
		// live in a HashSet, so their order in the output is not fixed.
		if(OptionalPublication.class.equals(cDataType)){
			OptionalPublication publication = new OptionalPublication();
			publication.publisherName = "imap";
			publication.name = "My Sample Publication";
			publication.topics = Arrays.asList("SAMPLE_TOPIC","DATADOWNLOAD_ASYNC_JOB_FAILURE");
			Collection<IProperty> props = new HashSet<IProperty>();
			props.add(new StringProperty("IMAP_SERVER", "imap.gmail.com"));
			props.add(new StringProperty("IMAP_ACCOUNT", "testAccount"));
			props.add(new StringProperty("IMAP_PASSWORD", "testPassword"));
			props.add(new StringProperty("SUBJECT_FILTER", "testFilter"));
			publication.properties = props;
			return publication;
		}
		// A request typed by the IProperty interface gets the concrete StringProperty
		// implementation.
		if(IProperty.class.equals(cDataType)){
			StringProperty property = new StringProperty();
			property.setName("JMS_URL");
			// Each escaped pair in the literal becomes one backslash, so the runtime value has two
			// backslashes after the colon.
			property.setValue("udp:\\\\jms_udp_host:9939");
			return property;			
		}
		// Any other type yields null, meaning this module offers no sample for it.
		return null;
	}

	/**
	 * Each row holds a parameter name and a sample value; the publication value equals the name
	 * given above, and the property value is one of the sample property keys.
	 */
	public String[][] parameters(Class<?> cResourceClass, Method mOperationMethod) {
		return new String[][] { { "publication", "My Sample Publication" },
			{ "property", "IMAP_SERVER" } };
	}

}
