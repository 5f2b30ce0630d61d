package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.IFMEServiceSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the services an item is registered with.
 */
public class ServiceSummariesList extends ArrayList<String>
{
	private static final long serialVersionUID = 1L;

	public static ServiceSummariesList create(List<IFMEServiceSummary> original)
	{
		ServiceSummariesList names = new ServiceSummariesList();
		if (original != null)
			for (IFMEServiceSummary service : original)
				names.add(service.getName());
		return names;
	}
}
