package COM.elrolix.webservices.fmerest.v3.library.validation;

/**
 * One validation failure: the value's name, why it failed and, where there is one, the rule it broke.
 */
public class Problem
{
	private final String name_;
	private final Reason reason_;
	private final Object detail_;

	private Problem(String name, Reason reason, Object detail)
	{
		name_ = name;
		reason_ = reason;
		detail_ = detail;
	}

	public static Problem of(String name, Reason reason)
	{
		return new Problem(name, reason, null);
	}

	public static Problem of(String name, Reason reason, Object detail)
	{
		return new Problem(name, reason, detail);
	}

	public String getName()
	{
		return name_;
	}

	public Reason getReason()
	{
		return reason_;
	}

	public Object getDetail()
	{
		return detail_;
	}
}
