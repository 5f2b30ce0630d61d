/*
 * Builds one page of publications for a response: each server publication becomes a
 * ConstPublication with its passwords blanked, and the list and its totals are handed to
 * PaginationContainer.
 */
package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.relay.IFMEPublication;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

@Marshal(name = "collection")
public class PublicationsPaginationContainer extends PaginationContainer<ConstPublication> {

	protected PublicationsPaginationContainer(Collection<ConstPublication> orig, long totalCount, int limit, int offset) {
		super(orig, totalCount, limit, offset);
	}

	/**
	 * Returns null when orig is null. Items keep the iteration order of orig, and a null element
	 * becomes a null item because ConstPublication.cloaked returns null for it. totalCount, limit
	 * and offset pass through unchanged, so a page of 10 from offset 20 of 57 keeps those numbers.
	 */
	public static PublicationsPaginationContainer cloaked(RelayerConnection conn,
			Collection<IFMEPublication> orig, long totalCount, int limit, int offset) throws FMEServerException {
		if (orig == null) {
			return null;
		}
		Collection<ConstPublication> items = new ArrayList<ConstPublication>();
		for (IFMEPublication origItem : orig) {
			items.add(ConstPublication.cloaked(conn, origItem));
		}
		return new PublicationsPaginationContainer(items, totalCount, limit, offset);
	}

	@Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Items in this results page", required = true)
	public Collection<ConstPublication> getItems() {
		return itemObjects();
	}

}
