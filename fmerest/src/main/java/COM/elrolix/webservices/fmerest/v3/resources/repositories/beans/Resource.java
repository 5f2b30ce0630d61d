package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * A file an item brings with it and uses.
 */
@Marshal(name = "resource")
public class Resource
{
	private final String name_;

	Resource(String name)
	{
		name_ = name;
	}

	public String getName()
	{
		return name_;
	}
}
