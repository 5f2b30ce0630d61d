package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The resources of an item, from the names the core gives.
 */
public class ResourcesList
{
	private ResourcesList()
	{
	}

	public static Collection<Resource> create(List<?> original)
	{
		Collection<Resource> resources = new ArrayList<Resource>();
		if (original != null)
			for (Object resource : original)
				resources.add(new Resource(resource.toString()));
		return resources;
	}
}
