/*
 * Builds the empty or preloaded beans that the marshaling layer fills from request JSON for the
 * notification resources. isSupported accepts any publication/subscription bean type or property
 * type, but create matches only the exact classes Subscription, Publication and IProperty. For the
 * first two it obtains a per-request nested factory through the Jersey ResourceContext, so that
 * factory's connections are injected. That factory looks up an existing server configuration by
 * the JSON "name" and starts from it when found, or returns an empty bean otherwise. For IProperty
 * it picks a concrete property class from the JSON "name" and "value".
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.fmeserver.api.relay.IFMEPublication;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.marshaling.IEntityFactory;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.AbstractPublicationSubscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.IProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.ListProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Publication;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.PublishedParameterProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.StringProperty;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.Subscription;
import COM.elrolix.webservices.fmerest.v3.resources.notifications.beans.TMDirectivesProperty;

import com.sun.jersey.api.core.ResourceContext;
import com.sun.jersey.spi.resource.PerRequest;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import javax.ws.rs.core.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@PerRequest
public class EntityFactory implements IEntityFactory {
	
	/**
	 * Scoped per request and obtained through ResourceContext, so both connection fields are
	 * injected for the current request before create runs.
	 */
	@PerRequest
	public static class SubscriptionFactory {
		@Context private NotifierConnection notifconn;
		@Context private CoreConnection     coreConn;
		
		public SubscriptionFactory() {
			
		}
		
		/**
		 * The argument must be a JSONObject, or the cast throws ClassCastException. A missing
		 * "name" raises JSONException and yields a blank Subscription. A missing "subscriberName"
		 * becomes null through optString, which counts as "same subscriber" below.
		 */
		public Subscription create(Object raws) {
			JSONObject jsobj = (JSONObject)raws;
			try {
				return this.create(jsobj.getString("name"), jsobj.optString("subscriberName", null));
			}
			catch(JSONException e) {
				return new Subscription();
			}
		}
		
		/**
		 * The blank bean is replaced only when the name is non-null, the notifier reports it
		 * exists, and a configuration comes back. Merge mode is set only when no subscriber was
		 * given or it equals the stored one. For example, {"name":"a"} for an existing "a" gives
		 * merge mode. {"name":"a","subscriberName":"x"} where the stored subscriber is "y" gives
		 * the loaded bean with its default update mode.
		 */
		public Subscription create(String name, String subscriberName) {
			Subscription subscription = new Subscription();
			
			if(name != null) {
				try {
					if(notifconn.configurationExists(name)) {
						IFMESubscription configuration = notifconn.getConfiguration(name);
						if(configuration != null) {
							subscription = Subscription.create(coreConn, configuration);
							if(subscriberName == null || configuration.getSubscriberName().equals(subscriberName)) {
								subscription.configurePropertyUpdateMode(AbstractPublicationSubscription.UpdateMode.merge);
							}
						}
					}
				}
				catch(FMEServerException e) {
					// create declares no checked exceptions, so server errors are rethrown
					// unchecked.
					throw new RuntimeFMEServerException(e);
				}
			}
			
			return subscription;
		}
	}
	
	@PerRequest
	public static class PublicationFactory {
		@Context private RelayerConnection relayconn;
		
		public PublicationFactory() {
			
		}
		
		public Publication create(Object raws) {
			JSONObject jsobj = (JSONObject)raws;
			try {
				return this.create(jsobj.getString("name"), jsobj.optString("publisherName", null));
			}
			catch(JSONException e) {
				return new Publication();
			}
		}
		
		/**
		 * Mirrors the subscription variant, matching on publisherName, except that
		 * Publication.create needs only the configuration and no core connection.
		 */
		public Publication create(String name, String publisherName) {
			Publication publication = new Publication();
			
			if(name != null) {
				try {
					if(relayconn.configurationExists(name)) {
						IFMEPublication configuration = relayconn.getConfiguration(name);
						if(configuration != null) {
							publication = Publication.create(configuration);
							if(publisherName == null || configuration.getPublisherName().equals(publisherName)) {
								publication.configurePropertyUpdateMode(AbstractPublicationSubscription.UpdateMode.merge);
							}
						}
					}
				}
				catch(FMEServerException e) {
					throw new RuntimeFMEServerException(e);
				}
			}
			
			return publication;
		}
	}
	
	@Context private ResourceContext context;
	
	public EntityFactory() {
		
	}
	
	@Override public <N extends Object> boolean isSupported(Class<N> type) {
		return AbstractPublicationSubscription.class.isAssignableFrom(type) || IProperty.class.isAssignableFrom(type);
	}

	/**
	 * Dispatch uses exact class equality, so a subclass accepted by isSupported falls through to
	 * the unsupported-type exception.
	 */
	@Override @SuppressWarnings("unchecked") public <N extends Object> N create(Class<N> type, Object raws) throws InvocationTargetException {
		if(type.equals(Subscription.class)) {
			return (N)context.getResource(SubscriptionFactory.class).create(raws);
		}
		else if(type.equals(Publication.class)) {
			return (N)context.getResource(PublicationFactory.class).create(raws);
		}
		else if(type.equals(IProperty.class)) {
			try {
				String name = ((JSONObject)raws).getString("name");
				// Compared case-insensitively, so "pub_params" and "PUB_PARAMS" both give
				// PublishedParameterProperty. A missing "name" ends in the
				// IllegalArgumentException below.
				if(name.equalsIgnoreCase("PUB_PARAMS")) {
					return (N)new PublishedParameterProperty();
				}
				else if(name.equalsIgnoreCase("TM_DIRECTIVES")) {
					return (N)new TMDirectivesProperty();
				}
				else {
					// get throws JSONException when "value" is absent, which becomes an
					// IllegalArgumentException. A JSON array gives ListProperty. Any other value,
					// such as a string, number or object, gives StringProperty.
					Object valueObject = ((JSONObject)raws).get("value");
					if(valueObject instanceof JSONArray) {
						return (N)new ListProperty();
					}
					else {
						return (N)new StringProperty();
					}
				}
			}
			catch(JSONException e) {
				throw new IllegalArgumentException(MessageFormat.format("Unable to construct object of type {0}.", type));
			}
		}
		else {
			throw new IllegalArgumentException(MessageFormat.format("Type {0} is not supported by this entity factory", type));
		}
	}
}
