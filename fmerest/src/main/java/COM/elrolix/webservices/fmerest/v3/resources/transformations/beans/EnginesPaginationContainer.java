/*
 * Builds a single unpaged collection page of Engine beans from server engine records; it is
 * marshaled as collection, with each entry wrapped in an item element.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.IFMEEngine;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;

@Marshal(name = "collection") public class EnginesPaginationContainer extends PaginationContainer<Engine>
{
	protected EnginesPaginationContainer (Collection<Engine> orig, long totalCount, int limit, int offset)
	{
		super(orig, totalCount, limit, offset);
	}

	public static EnginesPaginationContainer create (Collection<IFMEEngine> original)
	{
		if (original == null)
			return null;

		Collection<Engine> items = new ArrayList<Engine>();

		// A null element becomes a null item, because Engine.create maps null to null.
		for (IFMEEngine origItem : original)
			items.add(Engine.create(origItem));

		// The whole input forms one page, so the total count equals the item count and limit and
		// offset are passed as -1; for example, three engines give totalCount 3.
		return new EnginesPaginationContainer(items, items.size(), -1, -1);
	}

	@Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Items in this results page", required = true)
	public Collection<Engine> getItems ()
	{
		return itemObjects();
	}
}
