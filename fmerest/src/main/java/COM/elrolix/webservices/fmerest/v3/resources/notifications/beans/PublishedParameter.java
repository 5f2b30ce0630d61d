package COM.elrolix.webservices.fmerest.v3.resources.notifications.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IInstance;

import java.util.List;

/**
 * A published parameter value of a workspace subscription, as a request gives it.
 */
@Marshal(name = "parameter")
public class PublishedParameter implements IInstance
{
	private String name_;
	private String value_;

	@Override
	public String getName() { return name_; }
	public void setName(String name) { name_ = name; }

	public String getValue() { return value_; }
	public void setValue(String value) { value_ = value; }

	@Override
	public String getRawValue() { return value_; }

	@Override
	public void setRawValue(String rawValue) { value_ = rawValue; }

	@Override
	public void validate(List<Problem> problems, String location)
	{
		if (name_ == null || name_.isEmpty())
			problems.add(Problem.of(location, Reason.required, "name"));
	}
}
