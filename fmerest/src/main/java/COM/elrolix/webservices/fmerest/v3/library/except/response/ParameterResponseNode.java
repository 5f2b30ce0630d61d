package COM.elrolix.webservices.fmerest.v3.library.except.response;

import COM.elrolix.webservices.fmerest.v3.library.except.ParameterPair;

/**
 * An error about one request parameter: its name and the value given.
 */
public class ParameterResponseNode extends BaseResponseNode
{
	private final ParameterPair parameter_;

	public ParameterResponseNode(String message, ParameterPair parameter)
	{
		super(message);
		parameter_ = parameter;
	}

	public String getName()
	{
		return parameter_.getName();
	}

	public Object getValue()
	{
		return parameter_.getValue();
	}
}
