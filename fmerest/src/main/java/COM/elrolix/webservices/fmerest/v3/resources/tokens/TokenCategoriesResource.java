package COM.elrolix.webservices.fmerest.v3.resources.tokens;

/**
 * The security categories a token may reach (located by {@link TokenResource}).
 */
public class TokenCategoriesResource
{
	String user_;
	String token_;
}
