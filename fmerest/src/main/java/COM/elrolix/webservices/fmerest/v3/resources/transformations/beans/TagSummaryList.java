package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEJobRouterTag;

import java.util.ArrayList;
import java.util.List;

/**
 * All job routing tags, as a list.
 */
public class TagSummaryList extends ArrayList<Tag>
{
	private static final long serialVersionUID = 1L;

	public static TagSummaryList create(List<IFMEJobRouterTag> original) throws FMEServerException
	{
		TagSummaryList tags = new TagSummaryList();
		for (IFMEJobRouterTag tag : original)
			tags.add(Tag.create(tag));
		return tags;
	}
}
