package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;

import java.util.List;

/**
 * A value for a parameter the workspace does not describe: it is kept as the text given.
 */
@Marshal(name = "parameter")
public class RawInstance implements IInstance
{
	private final String name_;
	private String value_;

	public RawInstance(String name)
	{
		this(name, null);
	}

	public RawInstance(String name, String value)
	{
		name_ = name;
		value_ = value;
	}

	@Override
	public String getName()
	{
		return name_;
	}

	public String getValue()
	{
		return value_;
	}

	@Override
	public String getRawValue()
	{
		return value_;
	}

	@Override
	public void setRawValue(String rawValue)
	{
		value_ = rawValue;
	}

	@Override
	public void validate(List<Problem> problems, String location)
	{
		if (name_ == null || name_.isEmpty())
			problems.add(Problem.of(location, Reason.required, "name"));
	}

	@Override
	public String toString()
	{
		return name_ + "=" + value_;
	}
}
