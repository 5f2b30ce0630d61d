package COM.elrolix.webservices.fmerest.v3.resources.tokens;

/**
 * The security resources a token may reach (located by {@link TokenResource}).
 */
public class TokenResourcesResource
{
	String user_;
	String token_;
}
