package COM.elrolix.webservices.fmerest.v3.library.except;

/**
 * The request carries no credential, or one that does not sign in (401).
 */
public class ChallengeException extends RestException
{
	public ChallengeException(String message)
	{
		super(401, message);
	}
}
