package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.TMDirectives;

/**
 * The directives a workspace subscription runs its jobs with (TM_DIRECTIVES).
 */
@Marshal(name = "property")
public class TMDirectivesProperty implements IProperty
{
	private String name_;
	private TMDirectives value_;

	public TMDirectivesProperty()
	{
	}

	public TMDirectivesProperty(String name, TMDirectives value)
	{
		name_ = name;
		value_ = value;
	}

	@Override
	public String getName() { return name_; }
	public void setName(String name) { name_ = name; }

	public TMDirectives getValue() { return value_; }
	public void setValue(TMDirectives value) { value_ = value; }

	@Override
	public Object getValueObject() { return value_; }
}
