package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * The topics of a publication or subscription, in name order.
 */
@Marshal(name = "topics")
@Wrapped(child = "topic", dialect = SyntaxDialect.CollectionWrapped)
public class AssignedTopicsList extends TreeSet<String>
{
	private AssignedTopicsList(Set<String> topics)
	{
		super(topics);
	}

	public static Collection<String> create(Set<String> topics)
	{
		return topics == null ? null : new AssignedTopicsList(topics);
	}
}
