package COM.elrolix.webservices.fmerest.v3.library.except;

/**
 * A request parameter's name and the value it was given.
 */
public class ParameterPair
{
	private final String name_;
	private final Object value_;

	private ParameterPair(String name, Object value)
	{
		name_ = name;
		value_ = value;
	}

	public static ParameterPair of(String name, Object value)
	{
		return new ParameterPair(name, value);
	}

	public String getName()
	{
		return name_;
	}

	public Object getValue()
	{
		return value_;
	}
}
