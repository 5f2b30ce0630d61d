package COM.elrolix.webservices.fmerest.v3.library.conn.spi;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.ChallengeException;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;

import com.sun.jersey.spi.inject.Injectable;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.UriInfo;

/**
 * The credential of the current request: an API token ({@code Authorization: fmetoken token=...} or the query
 * parameter {@code fmetoken}) or a user name and password ({@code Authorization: Basic ...}). As session
 * directives it is {@code TOKEN}, or {@code USER} and {@code PASSWORD}.
 */
public class RequestCredentialInjectable implements Injectable<RequestCredentialInjectable.Credential>
{
	public static final String kUser = "USER";
	public static final String kPassword = "PASSWORD";
	public static final String kToken = "TOKEN";

	/** Who the request signs in as, and the session directives that sign in. */
	public record Credential(String username, Map<String, String> directives)
	{
	}

	private final HttpHeaders headers_;
	private final UriInfo uriInfo_;

	public RequestCredentialInjectable(@Context HttpHeaders headers, @Context UriInfo uriInfo)
	{
		headers_ = headers;
		uriInfo_ = uriInfo;
	}

	/**
	 * The session directives of the request's credential.
	 *
	 * @throws ChallengeException the request has no credential
	 */
	public Map<String, String> directives()
	{
		String authorization = headers_.getRequestHeaders().getFirst(HttpHeaders.AUTHORIZATION);
		if (authorization != null)
		{
			String[] scheme = authorization.trim().split("\\s+", 2);
			String value = scheme.length > 1 ? scheme[1].trim() : "";
			if (scheme[0].equalsIgnoreCase("fmetoken"))
				return Map.of(kToken, value.regionMatches(true, 0, "token=", 0, 6) ? value.substring(6) : value);
			if (scheme[0].equalsIgnoreCase("Basic"))
			{
				String pair;
				try
				{
					pair = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
				}
				catch (IllegalArgumentException e)
				{
					throw new ChallengeException("The Basic authorization is not valid Base64");
				}
				int colon = pair.indexOf(':');
				return colon < 0 ? Map.of(kUser, pair, kPassword, "") : Map.of(kUser, pair.substring(0, colon), kPassword, pair.substring(colon + 1));
			}
		}
		String token = uriInfo_.getQueryParameters().getFirst("fmetoken");
		if (token == null)
			throw new ChallengeException("Authentication is required: give a token (Authorization: fmetoken token=...) or a user name and password");
		return Map.of(kToken, token);
	}

	/**
	 * The request's credential; a token is signed in with to learn its user.
	 *
	 * @throws ChallengeException the request has no credential, or its token does not sign in
	 */
	@Override
	public Credential getValue()
	{
		Map<String, String> directives = directives();
		if (directives.containsKey(kUser))
			return new Credential(directives.get(kUser), directives);
		Application application = Application.getSingleton();
		try (AnonymousCoreConnection conn = application.factory.connect(application.host, application.endpoints.core, directives, AnonymousCoreConnection::new))
		{
			return new Credential(conn.userName(), directives);
		}
		catch (FMEServerException e)
		{
			if (e.getExceptionType() == FMEServerException.FMEServerExceptionType.AUTHORIZATION)
				throw new ChallengeException(e.getMessage());
			throw new RuntimeFMEServerException(e);
		}
	}
}
