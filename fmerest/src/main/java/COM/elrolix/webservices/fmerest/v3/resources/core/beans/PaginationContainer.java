package COM.elrolix.webservices.fmerest.v3.resources.core.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;

/**
 * One page of a list: its items, where the page starts and how long it may be, and how many items
 * the whole list has. A limit of -1 means all items (then the offset is -1 too).
 *
 * @param <T> the type of the items
 */
@Marshal(name = "collection")
public abstract class PaginationContainer<T>
{
	private final Collection<T> items_;
	private final long totalCount_;
	private final int limit_;
	private final int offset_;

	protected PaginationContainer(Collection<T> items, long totalCount, int limit, int offset)
	{
		items_ = items;
		totalCount_ = totalCount;
		limit_ = limit;
		offset_ = offset;
	}

	/** The items of the page (subclasses mark them up for their item type). */
	public abstract Collection<T> getItems();

	protected Collection<T> itemObjects()
	{
		return items_;
	}

	@ApiModelProperty(value = "Number of items in the whole list", required = true)
	public long getTotalCount()
	{
		return totalCount_;
	}

	@ApiModelProperty(value = "Most items a page holds (-1: all)", required = true)
	public int getLimit()
	{
		return limit_;
	}

	@ApiModelProperty(value = "Position of the page's first item in the list (-1: all)", required = true)
	public int getOffset()
	{
		return offset_;
	}
}
