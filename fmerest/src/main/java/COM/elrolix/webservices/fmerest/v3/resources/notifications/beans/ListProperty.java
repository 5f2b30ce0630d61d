package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import java.util.Collection;

/**
 * A property whose value is a list of texts.
 */
@Marshal(name = "property")
public class ListProperty implements IProperty
{
	private String name_;
	private Collection<String> value_;

	public ListProperty()
	{
	}

	public ListProperty(String name, Collection<String> value)
	{
		name_ = name;
		value_ = value;
	}

	@Override
	public String getName() { return name_; }
	public void setName(String name) { name_ = name; }

	public Collection<String> getValue() { return value_; }
	public void setValue(Collection<String> value) { value_ = value; }

	@Override
	public Object getValueObject() { return value_; }
}
