/*
 * Serves the /tokens endpoint: it creates tokens from JSON or form input, lists them with paging,
 * filters and sorting, and hands /{user}/{name} requests to a TokenResource. Both create paths run
 * the same chain. They validate expiration and required fields, default the owner to the
 * requesting user, map the deprecated "s" query flag to a token type, and build and add the token
 * through CoreConnection. They then read the token back to build the 201 body. The static helpers
 * take all their inputs as arguments, and the class holds no state.
 */
package COM.elrolix.webservices.fmerest.v3.resources.tokens;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.FMETokenType;
import COM.elrolix.fmeserver.api.management.security.IFMEUserToken;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.utility.ds.PathObj;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.spi.RequestCredentialInjectable;
import COM.elrolix.webservices.fmerest.v3.library.except.UnprocessableEntityException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.library.validation.SortValidator;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.beans.AddToken;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.beans.NewToken;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.beans.TokensPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.examples.TokensExampler;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.util.Date;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;

@Api(
  value = "/tokens",
  description = "Token Manager",
  position = 15)
@Path("/tokens")
public class RootTokensResource {
	@ApiOperation(
		value = "Create token",
		notes = "Creates a new token.",
		response = NewToken.class,
		exampleGenerator = TokensExampler.class)
	@ApiResponses({
		@ApiResponse(
			code = 422,
			message =
				"Some or all of the input parameters are invalid.",
			response = ValidationResponseNode.class),
		@ApiResponse(
			code = 409,
			message = "The token already exists.",
			response = ResourceCentricResponseNode.class),
		@ApiResponse(
			code = 201,
			message =
				"Success.  The token was created.  A URI is rendered "
					+ "in the response.") })
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@POST
	public Response createJson(
		@ApiParam(
			value = "Definition of the new token.",
			required = true) final AddToken inputToken,
		@Deprecated @DefaultValue("0") @QueryParam(value = "s") int isSessionToken,
		@Context CoreConnection conn,
		@Context ResourceContext context,
		@Context Validators vdtor,
		@Context URIBuilder uriib)
			throws FMEServerException {
		// Validation runs first, so a missing expiration, both expirations at once, an empty name
		// or a missing enabled flag ends the request before any token is created.
		assertValidInputToken(vdtor, inputToken.getName(),
			inputToken.getEnabled(), inputToken.getExpirationTimeout(),
			inputToken.getExpirationDate());

		// An empty or absent user in the body makes the token belong to the caller whose
		// credentials came with this request.
		final String tokenUser =
			lookupTokenUserIfNotSupplied(context, inputToken.getUser());

		final FMETokenType tokenType = getTokenType(isSessionToken);

		final Long expirationTimeout = inputToken.getExpirationTimeout();
		// A missing timeout becomes -1. Validation has already required exactly one of timeout and
		// date, so -1 here means the date carries the expiration. The date comes already converted
		// from the bean, whereas the form path parses text.
		final String tokenValue = createToken(conn, inputToken.getName(),
			tokenUser, inputToken.getDescription(), inputToken.getEnabled(),
			inputToken.getRestricted(),
			expirationTimeout == null ? -1 : expirationTimeout,
			inputToken.expirationDate(), tokenType);

		// The token is read back after creation so the body describes the stored token, paired
		// with the token value returned by createToken.
		final NewToken newToken = new NewToken(
			conn.getUserToken(tokenUser, inputToken.getName()), tokenValue);

		// The Location header is the created URI plus the path built from owner then token name,
		// for example owner "admin" and name "nightly". The deprecated "s" parameter is stripped
		// from it.
		return Response
			.created(
				uriib.created().suffix(
					PathObj.of(tokenUser).plus(inputToken.getName())
						.toString()).stripQueryParams("s").build())
			.entity(newToken).build();
	}

	/**
	 * The expiration is checked before the name and the enabled flag. A request that is wrong in
	 * both ways therefore reports only the expiration problem, because assertTokenExpiration
	 * throws before the validator chain runs.
	 */
	public static void assertValidInputToken(Validators vdtor, String name,
		Boolean enabled, Long expirationTimeout, String expirationDate) {
		assertTokenExpiration(expirationDate, expirationTimeout);
		vdtor.isNotEmpty("name", name).required("enabled", enabled)
			.assertValid();
	}

	/**
	 * StringUtils.isEmpty treats both null and "" as not supplied, and both fall back to the
	 * username of the credentials injected for this request. Any other value, even whitespace, is
	 * used as given.
	 */
	public static String lookupTokenUserIfNotSupplied(ResourceContext context,
		String user) {
		if (StringUtils.isEmpty(user)) {
			RequestCredentialInjectable credmaker = context
				.getResource(RequestCredentialInjectable.class);
			return credmaker.getValue().username();
		}
		return user;
	}

	/**
	 * Only the value 1 yields SYSTEM. The default 0, and also 2 or -1, all yield USER.
	 */
	private static FMETokenType getTokenType(int isSessionToken) {
		return isSessionToken == 1 ? FMETokenType.SYSTEM : FMETokenType.USER;
	}

	/**
	 * Makes two server calls. createUserToken builds the token object, and addUserToken stores it
	 * under the given user and returns the string used as the new token's value. A null timeout is
	 * mapped to -1 here as well, so callers may pass null.
	 */
	public static String createToken(CoreConnection conn, String name,
		String user, String description, Boolean enabled, Boolean restricted,
		Long expirationTimeout, Date expirationDate, FMETokenType type)
			throws FMEServerException {
		final IFMEUserToken token = conn.createUserToken(name, description,
			expirationTimeout == null ? -1 : expirationTimeout,
			expirationDate, enabled, restricted, type);
		return conn.addUserToken(user, token);
	}

	/**
	 * Enforces exactly one of the two expiration forms: neither, or both, raises
	 * UnprocessableEntityException. Only nullness of the date is tested, so an empty date string
	 * counts as supplied.
	 */
	private static void assertTokenExpiration(String expirationDate,
		Long expirationTimeout) {
		if (expirationDate == null && expirationTimeout == null) {
			throw new UnprocessableEntityException("Token expiration "
				+ "(expirationDate or expirationTimeout) is missing but "
				+ "required.");
		}

		if (expirationDate != null && expirationTimeout != null) {
			throw new UnprocessableEntityException("Token expiration should "
				+ "either be specified as expirationTimeout or expirationDate, "
				+ "but not both.");
		}
	}

	@ApiOperation(
		value = "Create token",
		notes = "Creates a new token.",
		response = NewToken.class,
		exampleGenerator = TokensExampler.class)
	@ApiResponses({
		@ApiResponse(
			code = 422,
			message =
				"Some or all of the input parameters are invalid.",
			response = ValidationResponseNode.class),
		@ApiResponse(
			code = 409,
			message = "The token already exists.",
			response = ResourceCentricResponseNode.class),
		@ApiResponse(
			code = 201,
			message =
				"Success.  The token was created.  A URI is rendered "
					+ "in the response.") })
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@POST
	public Response createForm(
		@ApiParam(value = "User that owns the token.") @FormParam(value = "user") String user,
		@ApiParam(value = "Name of the token.", required = true) @FormParam(value = "name") String name,
		@ApiParam(value = "Description of the token.") @FormParam(value = "description") String description,
		@ApiParam(value = "Whether the token is enabled or not.", required = true) @FormParam(value = "enabled") Boolean enabled,
		@ApiParam(value = "Whether the token is restricted or not.") @DefaultValue("false") @FormParam(value = "restricted") Boolean restricted,
		@ApiParam(value = "Expiration timeout in seconds for the token. Either one of expirationTimeout or expirationDate must be specified, but not both.") @FormParam(value = "expirationTimeout") Long expirationTimeout,
		@ApiParam(value = "Expiration date/time of the token. Either one of expirationTimeout or expirationDate must be specified, but not both.") @FormParam(value = "expirationDate") String expirationDate,
		@Deprecated @DefaultValue("0") @QueryParam(value = "s") int isSessionToken,
		@Context CoreConnection conn,
		@Context ResourceContext context,
		@Context Validators vdtor,
		@Context URIBuilder uriib)
			throws FMEServerException {

		// Uses the same validation order as the JSON path, applied to the raw form fields.
		assertValidInputToken(vdtor, name, enabled, expirationTimeout,
			expirationDate);
		// The parameter is reassigned so that the token read-back and the Location URI both use
		// the resolved owner.
		user = lookupTokenUserIfNotSupplied(context, user);

		FMETokenType tokenType = getTokenType(isSessionToken);

		// The date arrives as text from the form and is parsed here with
		// FormattedDate.parseDateInput. In the JSON path the bean supplies a Date instead.
		final String tokenValue = createToken(conn, name, user, description,
			enabled, restricted,
			expirationTimeout == null ? -1 : expirationTimeout,
			FormattedDate.parseDateInput(expirationDate), tokenType);

		final NewToken newToken =
			new NewToken(conn.getUserToken(user, name), tokenValue);

		return Response
			.created(
				uriib.created().suffix(
					PathObj.of(user).plus(name).toString())
					.stripQueryParams("s").build()).entity(newToken).build();
	}

	@ApiOperation(
		value = "List all tokens",
		notes = "Returns a list of all tokens.",
		response = TokensPaginationContainer.class,
		exampleGenerator = TokensExampler.class)
	@ApiResponses(
		@ApiResponse(
			code = 200,
			message =
				"Success.  The list of tokens is rendered in the "
					+ "response body."))
	@Produces(MediaType.APPLICATION_JSON)
	@GET
	public Response list(
		@ApiParam(value = "Specifies the offset to start the result, "
			+ "which is useful for iterative results paging.  If specified, "
			+ "'limit' must also be specified.") @DefaultValue("-1") @QueryParam(
			"offset") int offset,
		@ApiParam(value = "Specifies the maximum number of results to "
			+ "return, which is useful for iterative results paging.  If "
			+ "specified, 'offset' must also be specified.") @DefaultValue("-1") @QueryParam(
			"limit") int limit,
		@ApiParam(value = "User that owns the token.") @QueryParam(
			value = "user") String user,
		@ApiParam(value = "Type of token.") @QueryParam(
			value = "type") TokenType type,
		@ApiParam(value = "Whether the token has expired or not.") @QueryParam(
			value = "expired") Boolean expired,
		@ApiParam(value = "Specifies the sort order of the result.  Prefix "
			+ "the property name with '+' to sort in ascending order or '-' "
			+ "to sort in descending order.  For example, '+name' to sort by "
			+ "name in ascending order.  If the prefix is unspecified, the "
			+ "property will be sorted in ascending order.  If no sorting "
			+ "parameter is specified, the result will be sorted by 'name' "
			+ "in ascending order by default.  Sorting is only supported on "
			+ "'name' and 'expirationDate'.") @QueryParam(
			value = "sort") @DefaultValue("") String sortField,
		@Context CoreConnection conn)
			throws FMEServerException {
		// Only "name" and "expirationDate" are accepted as sort keys. The sort parameter is
		// checked against them before any directive is built.
		SortValidator validator = new SortValidator("name", "expirationDate");
		validator.ensureValid(sortField);

		// Offset and limit default to -1 when not sent. They are passed unchanged both into the
		// directives and into the pagination container. An absent type or expired filter is passed
		// as null.
		Map<String, String> directives = DirectivesBuilder.start()
			.userTokenLimit(offset, limit)
			.tokenTypeFilter(type != null ? type.toString() : null)
			.tokenExpiredFilter(expired)
			.tokenSort(sortField).build();

		// Both branches make the same two calls with the same directives: one for the page of
		// tokens and one for the match count. They differ only in passing null instead of the user
		// when the user parameter is null or empty.
		if (StringUtils.isEmpty(user)) {
			return Response
				.ok(TokensPaginationContainer.generate(conn.getUserTokens(
					null, directives), conn.getNumUserTokens(null, directives),
					limit, offset)).build();
		} else {
			return Response.ok(TokensPaginationContainer.generate(
				conn.getUserTokens(user, directives),
				conn.getNumUserTokens(user, directives), limit, offset)).build();
		}
	}

	@ApiOperation(
		value = "Token",
		response = TokenResource.class,
		exampleGenerator = TokensExampler.class)
	@Path("/{user}/{name}")
	public TokenResource userTokenResource(
		@ApiParam(value = "User that owns the token.") @PathParam(
			value = "user") String user,
		@ApiParam(value = "Name of the token.") @PathParam(
			value = "name") String name,
		@Context ResourceContext context) {
		// The TokenResource is obtained from the Jersey resource context and then given the path's
		// user and name through its package-private fields. Its methods rely on these being set
		// first.
		TokenResource resource =
			context.getResource(TokenResource.class);
		resource.user_ = user;
		resource.name_ = name;
		return resource;
	}
}
