package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Marshal(name = "collection") public class JobsPaginationContainer extends PaginationContainer<Job>
{
	protected JobsPaginationContainer (Collection<Job> orig, long totalCount, int limit, int offset)
	{
		super(orig, totalCount, limit, offset);
	}

	public static JobsPaginationContainer create (List<IFMEJob> original, long totalCount, int limit, int offset)
	{
		Collection<Job> items = new ArrayList<Job>();

		for (IFMEJob origItem : original)
			items.add(Job.create(origItem));

		return new JobsPaginationContainer(items, totalCount, limit, offset);
	}

	@Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Items in this results page", required = true)
	public Collection<Job> getItems ()
	{
		return itemObjects();
	}
}
