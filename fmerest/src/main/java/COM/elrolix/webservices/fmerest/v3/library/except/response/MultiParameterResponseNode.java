package COM.elrolix.webservices.fmerest.v3.library.except.response;

import COM.elrolix.webservices.fmerest.v3.library.except.ParameterPair;

import java.util.List;

/**
 * An error about several request parameters taken together.
 */
public class MultiParameterResponseNode extends BaseResponseNode
{
	private final List<ParameterPair> parameters_;

	public MultiParameterResponseNode(String message, List<ParameterPair> parameters)
	{
		super(message);
		parameters_ = parameters;
	}

	public List<ParameterPair> getParameters()
	{
		return parameters_;
	}
}
