package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import java.util.Collection;

/**
 * The published parameters a workspace subscription runs its workspace with (PUB_PARAMS).
 */
@Marshal(name = "property")
public class PublishedParameterProperty implements IProperty
{
	private String name_;
	private Collection<PublishedParameter> value_;

	public PublishedParameterProperty()
	{
	}

	public PublishedParameterProperty(String name, Collection<PublishedParameter> value)
	{
		name_ = name;
		value_ = value;
	}

	@Override
	public String getName() { return name_; }
	public void setName(String name) { name_ = name; }

	public Collection<PublishedParameter> getValue() { return value_; }
	public void setValue(Collection<PublishedParameter> value) { value_ = value; }

	@Override
	public Object getValueObject() { return value_; }
}
