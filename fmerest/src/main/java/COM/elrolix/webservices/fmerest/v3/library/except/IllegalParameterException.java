package COM.elrolix.webservices.fmerest.v3.library.except;

import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.MultiParameterResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ParameterResponseNode;

import java.util.Arrays;
import java.util.List;

/**
 * One or more request parameters have values that cannot be used (422).
 */
public class IllegalParameterException extends RestException
{
	private final List<ParameterPair> parameters_;

	public IllegalParameterException(String message)
	{
		this(message, new ParameterPair[0]);
	}

	public IllegalParameterException(String message, String name)
	{
		this(message, ParameterPair.of(name, null));
	}

	public IllegalParameterException(String message, String name, Object value)
	{
		this(message, ParameterPair.of(name, value));
	}

	public IllegalParameterException(String message, ParameterPair... parameters)
	{
		super(422, message);
		parameters_ = Arrays.asList(parameters);
	}

	@Override
	public BaseResponseNode getResponseNode()
	{
		switch (parameters_.size())
		{
			case 0:
				return super.getResponseNode();
			case 1:
				return new ParameterResponseNode(getMessage(), parameters_.get(0));
			default:
				return new MultiParameterResponseNode(getMessage(), parameters_);
		}
	}
}
