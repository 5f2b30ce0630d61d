package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEJobRouterTag;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.List;

@Marshal(name = "collection") public class TagsPaginationContainer extends PaginationContainer<Tag>
{
	protected TagsPaginationContainer (Collection<Tag> orig, long totalCount, int limit, int offset)
	{
		super(orig, totalCount, limit, offset);
	}

	public static TagsPaginationContainer create (List<IFMEJobRouterTag> original, long totalCount, int limit, int offset) throws FMEServerException
	{
		return new TagsPaginationContainer(TagSummaryList.create(original), totalCount, limit, offset);
	}

	@Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Items in this results page", required = true)
	public Collection<Tag> getItems ()
	{
		return itemObjects();
	}
}
