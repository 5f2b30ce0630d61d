package COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans;

/**
 * A property: its category, name and value.
 */
public interface IComprehensiveProperty
{
	public String getCategory();

	public String getName();

	public String getValue();
}
