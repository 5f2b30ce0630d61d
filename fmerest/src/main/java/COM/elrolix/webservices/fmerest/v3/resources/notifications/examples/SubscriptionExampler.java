/*
 * Supplies sample request bodies and path values for subscription endpoints, picking what to build
 * from the requested data type; every sample uses the email subscriber with the same name, two
 * topics and four SMTP properties, so the full and optional forms match one another.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications.examples;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.marshaling.AbstractRequestEntityExampleGenerator;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.IProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.OptionalSubscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.StringProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Subscription;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * Represents an example generator module for subscription REST entities.
 * 
 */
public class SubscriptionExampler extends AbstractRequestEntityExampleGenerator {

	/**
	 * Types are compared with exact class equality, so a subclass of one of these beans falls
	 * through to the null result.
	 */
	@Override
	protected Object createEntity(Class<?> cResourceClass, Method mOperationMethod,
			Class<?> cDataType) throws FMEServerException {
		if (Subscription.class.equals(cDataType)) {
			Subscription subscription = new Subscription();
			// setSubscriberName stores its value through setType, the same field
			// createIFMEConfiguration later reads back with getType.
			subscription.setSubscriberName("email");
			subscription.setName("My Sample Subscription");
			subscription.setTopics(Arrays.asList("SAMPLE_TOPIC",
					"DATADOWNLOAD_ASYNC_JOB_FAILURE"));
			subscription.setProperty("SMTP_SERVER", "emailServer1");
			// The port is given as text, because these sample properties hold string values.
			subscription.setProperty("SMTP_SERVER_PORT", "25");
			subscription.setProperty("SMTP_SERVER_SECURITY", "None");
			subscription.setProperty("EMAIL_SUBJECT", "testSubject");
			return subscription;
		}
		// The optional form is filled by direct field assignments, and its properties sit in a
		// HashSet, so their output order is not fixed.
		if(OptionalSubscription.class.equals(cDataType)){
			OptionalSubscription subscription = new OptionalSubscription();
			subscription.subscriberName = "email";
			subscription.name = "My Sample Subscription";
			subscription.topics = Arrays.asList("SAMPLE_TOPIC","DATADOWNLOAD_ASYNC_JOB_FAILURE");
			Collection<IProperty> props = new HashSet<IProperty>();
			props.add(new StringProperty("SMTP_SERVER", "emailServer1"));
			props.add(new StringProperty("SMTP_SERVER_PORT", "25"));
			props.add(new StringProperty("SMTP_SERVER_SECURITY", "None"));
			props.add(new StringProperty("EMAIL_SUBJECT", "testSubject"));
			subscription.properties = props;
			return subscription;
		}
		// A request typed by the IProperty interface gets a StringProperty that reuses the port
		// key from the samples above.
		if(IProperty.class.equals(cDataType)){
			StringProperty property = new StringProperty();
			property.setName("SMTP_SERVER_PORT");
			property.setValue("25");
			return property;			
		}
		// Any unmatched type yields null, so this module offers no sample for it.
		return null;
	}

	/**
	 * Each row holds a parameter name and a sample value; the subscription value equals the sample
	 * name, and the property value matches the property returned above.
	 */
	public String[][] parameters(Class<?> cResourceClass, Method mOperationMethod) {
		return new String[][] { {"subscription", "My Sample Subscription"}, {"property", "SMTP_SERVER_PORT"} };
	}

}
