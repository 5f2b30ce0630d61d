package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * A property whose value is one text.
 */
@Marshal(name = "property")
public class StringProperty implements IProperty
{
	private String name_;
	private String value_;

	public StringProperty()
	{
	}

	public StringProperty(String name, String value)
	{
		name_ = name;
		value_ = value;
	}

	@Override
	public String getName() { return name_; }
	public void setName(String name) { name_ = name; }

	public String getValue() { return value_; }
	public void setValue(String value) { value_ = value; }

	@Override
	public Object getValueObject() { return value_; }
}
