package COM.elrolix.webservices.fmerest.v3.library.except;

/**
 * The request is well formed but cannot be carried out as given (422).
 */
public class UnprocessableEntityException extends RestException
{
	public UnprocessableEntityException(String message)
	{
		super(422, message);
	}
}
