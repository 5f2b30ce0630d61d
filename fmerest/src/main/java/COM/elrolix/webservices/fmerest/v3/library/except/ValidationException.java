package COM.elrolix.webservices.fmerest.v3.library.except;

import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.RequiredParameterResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;

import java.util.List;

/**
 * Validating the input found problems (422); the body lists them.
 */
public class ValidationException extends RestException
{
	private final List<Problem> problems_;

	public ValidationException(List<Problem> problems)
	{
		super(422, "Some or all of the input parameters are invalid.");
		problems_ = problems;
	}

	@Override
	public BaseResponseNode getResponseNode()
	{
		return problems_.stream().allMatch(problem -> problem.getReason() == Reason.required)
				? new RequiredParameterResponseNode(getMessage(), problems_)
				: new ValidationResponseNode(getMessage(), problems_);
	}
}
