package COM.elrolix.webservices.fmerest.v3.resources.tokens;

/**
 * The kind of a token, by the names of the core's token types: a user's API token, or a session token
 * the server makes for a signed-in session.
 */
public enum TokenType
{
	SYSTEM, USER
}
