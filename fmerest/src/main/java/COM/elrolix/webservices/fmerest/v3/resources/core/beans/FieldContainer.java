package COM.elrolix.webservices.fmerest.v3.resources.core.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

/**
 * A single value answered as an object: {@code {"value": ...}}.
 */
@Marshal(name = "field")
public class FieldContainer
{
	private final Object value_;

	private FieldContainer(Object value)
	{
		value_ = value;
	}

	public static FieldContainer of(boolean value)
	{
		return new FieldContainer(value);
	}

	public Object getValue()
	{
		return value_;
	}
}
