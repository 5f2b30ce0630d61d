package COM.elrolix.webservices.fmerest.v3.library.except.response;

import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;

import java.util.List;

/**
 * An error listing each problem found validating the input.
 */
public class ValidationResponseNode extends BaseResponseNode
{
	private final List<Problem> problems_;

	public ValidationResponseNode(String message, List<Problem> problems)
	{
		super(message);
		problems_ = problems;
	}

	public List<Problem> getProblems()
	{
		return problems_;
	}
}
