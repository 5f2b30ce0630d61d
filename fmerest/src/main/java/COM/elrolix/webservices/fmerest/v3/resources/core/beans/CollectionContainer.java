package COM.elrolix.webservices.fmerest.v3.resources.core.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;

import java.util.List;

/**
 * A list answered as an object: {@code {"items": [...]}}.
 */
@Marshal(name = "collection")
public class CollectionContainer
{
	private final List<String> items_;

	private CollectionContainer(List<String> items)
	{
		items_ = items;
	}

	public static CollectionContainer create(List<String> items)
	{
		return new CollectionContainer(items);
	}

	@Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
	public List<String> getItems()
	{
		return items_;
	}
}
