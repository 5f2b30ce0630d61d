package COM.elrolix.webservices.fmerest.v3.library.except.response;

import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;

import java.util.List;

/**
 * A validation error whose every problem is a required value left out.
 */
public class RequiredParameterResponseNode extends ValidationResponseNode
{
	public RequiredParameterResponseNode(String message, List<Problem> problems)
	{
		super(message, problems);
	}
}
