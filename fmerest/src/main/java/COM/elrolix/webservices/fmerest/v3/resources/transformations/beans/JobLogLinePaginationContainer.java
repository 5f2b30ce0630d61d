package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.core.beans.PaginationContainer;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.List;

@Marshal(name = "collection") public class JobLogLinePaginationContainer extends PaginationContainer<JobLogLine>
{
	protected JobLogLinePaginationContainer (Collection<JobLogLine> orig, long totalCount, int limit, int offset)
	{
		super(orig, totalCount, limit, offset);
	}

	public static JobLogLinePaginationContainer create (List<JobLogLine> lines, long totalCount, int limit, int offset)
	{
		return new JobLogLinePaginationContainer(lines, totalCount, limit, offset);
	}

	@Wrapped(child = "item", dialect = SyntaxDialect.CollectionWrapped)
	@ApiModelProperty(value = "Lines in this results page", required = true)
	public Collection<JobLogLine> getItems ()
	{
		return itemObjects();
	}
}
