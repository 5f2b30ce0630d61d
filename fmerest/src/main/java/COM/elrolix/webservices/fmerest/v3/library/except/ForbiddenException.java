package COM.elrolix.webservices.fmerest.v3.library.except;

/**
 * The caller may not do what was asked (403).
 */
public class ForbiddenException extends RestException
{
	public ForbiddenException(String message)
	{
		super(403, message);
	}
}
