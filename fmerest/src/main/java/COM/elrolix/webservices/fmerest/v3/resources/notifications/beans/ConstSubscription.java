/*
 * Read-only subscription bean for responses; it exposes the owner and sharable flag of the server
 * subscription through original, a field inherited from Subscription.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;

import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "subscription")
public class ConstSubscription extends Subscription {

	protected ConstSubscription(CoreConnection coreConn, IFMESubscription config) {
		super(coreConn, config);
	}

	@ApiModelProperty(value = "Owner of the subscription", required = true)
	public String getOwner() {
		return original.getOwner();
	}

	@ApiModelProperty(value = "Whether the subscription is sharable or not", required = true)
	public boolean getSharable() {
		return original.isShareable();
	}

	/**
	 * Returns null for a null config. Otherwise it wraps the config with the core connection and
	 * blanks password properties using the subscriber schema found through the notifier
	 * connection, so callers get no password values back.
	 */
	public static ConstSubscription cloaked(CoreConnection coreConn, NotifierConnection manager, IFMESubscription config)
			throws FMEServerException {
		if (config != null) {
			ConstSubscription subscr = new ConstSubscription(coreConn, config);
			subscr.cloakPasswords(manager);
			return subscr;
		}
		return null;
	}
}
