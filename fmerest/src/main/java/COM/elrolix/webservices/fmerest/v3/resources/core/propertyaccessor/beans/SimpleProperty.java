package COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * A property given by its name and value, and the category it is in, if any.
 */
@Marshal(name = "property")
public class SimpleProperty implements IComprehensiveProperty
{
	private final String category_;
	private final String name_;
	private final String value_;

	public SimpleProperty(String name, String value)
	{
		this(null, name, value);
	}

	public SimpleProperty(String category, String name, String value)
	{
		category_ = category;
		name_ = name;
		value_ = value;
	}

	@Override
	public String getCategory()
	{
		return category_;
	}

	@Override
	public String getName()
	{
		return name_;
	}

	@Override
	public String getValue()
	{
		return value_;
	}
}
