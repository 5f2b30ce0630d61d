package COM.elrolix.webservices.fmerest.v2.resources.security.beans;

/**
 * A security category, named in the request's path.
 */
public class Category
{
	private final String name;

	public Category(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
