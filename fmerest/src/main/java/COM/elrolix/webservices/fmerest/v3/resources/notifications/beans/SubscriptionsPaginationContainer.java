/*
 * Turns server subscriptions into one page of REST results: create wraps each raw subscription as
 * a ConstSubscription through ConstSubscription.cloaked, and the PaginationContainer superclass
 * keeps those items together with the paging figures that getItems later hands back.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

@Marshal(name = "collection")
public class SubscriptionsPaginationContainer extends
		PaginationContainer<ConstSubscription> {
	/**
	 * Protected, so callers go through create, which builds the wrapped item collection first.
	 */
	protected SubscriptionsPaginationContainer(
			Collection<ConstSubscription> orig, long totalCount, int limit,
			int offset) {
		super(orig, totalCount, limit, offset);
	}

	public static SubscriptionsPaginationContainer create(CoreConnection coreConn, NotifierConnection conn,
			Collection<IFMESubscription> original, long totalCount, int limit,
			int offset) throws FMEServerException {
		// A null source collection gives no container at all, while an empty one gives a page with
		// no items.
		if (original == null)
			return null;
		Collection<ConstSubscription> items = new ArrayList<>();
		for (IFMESubscription origItem : original) {
			// Items keep the iteration order of the source collection, and the given totalCount
			// passes through unchanged rather than being taken from the number of items.
			items.add(ConstSubscription.cloaked(coreConn, conn, origItem));
		}
		return new SubscriptionsPaginationContainer(items, totalCount, limit,
				offset);
	}

	@Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Items in this results page", required = true)
	public Collection<ConstSubscription> getItems() {
		return itemObjects();
	}

}
