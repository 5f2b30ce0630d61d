/*
 * Handles one token addressed by owner and name. It reads the token, updates it from JSON or form
 * input, deletes it, toggles its enabled flag, and hands /categories and /resources on to further
 * sub-resources. It declares no path parameters itself; RootTokensResource sets user_ and name_
 * after obtaining the instance, and the methods use those fields to address the token. Both update
 * methods merge. Any field the request leaves out keeps the stored token's value, and a new token
 * object built from the merged values replaces the stored one.
 */
package COM.elrolix.webservices.fmerest.v3.resources.tokens;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.management.security.IFMEUserToken;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.UnprocessableEntityException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.beans.Token;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.beans.UpdateToken;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.examples.TokensExampler;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.util.Date;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Api(value = "", description = "Token")
public class TokenResource {
	@ApiOperation(
		value = "Retrieve token",
		notes = "Retrieves a token.",
		response = Token.class,
		exampleGenerator = TokensExampler.class)
	@ApiResponses({
		@ApiResponse(
			code = 200,
			message = "Success.  The token is rendered in the response."),
		@ApiResponse(
			code = 404,
			message = "The requested token does not exist.",
			response = ResourceCentricResponseNode.class) })
	@Produces(MediaType.APPLICATION_JSON)
	@GET
	public Response get(@Context CoreConnection conn)
			throws FMEServerException {
		// A null token from the server becomes a NotFoundException carrying the token name.
		final IFMEUserToken token = conn.getUserToken(user_, name_);
		if (token == null) {
			throw new NotFoundException("Specified user token does not exist.",
				name_);
		}
		return Response.ok(Token.create(token)).build();
	}

	@ApiOperation(
		value = "Update a token",
		notes = "Updates an existing token.",
		exampleGenerator = TokensExampler.class)
	@ApiResponses({
		@ApiResponse(
			code = 204,
			message = "Success. The token was replaced.",
			response = ResourceCentricResponseNode.class),
		@ApiResponse(
			code = 422,
			message = "Some or all of the input parameters "
					+ "are invalid.",
			response = ValidationResponseNode.class),
		@ApiResponse(
			code = 404,
			message = "The requested token does not exist.",
			response = ResourceCentricResponseNode.class) })
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@PUT
	public Response updateJson(
		@ApiParam(
			value = "Definition of the token.",
			required = true) final UpdateToken inputToken,
		@Context CoreConnection conn,
		@Context Validators vdtor)
			throws FMEServerException {

		// Unlike creation, sending neither expiration is allowed here; only both together is
		// rejected. This check runs before the existence lookup.
		if (inputToken.getExpirationDate() != null && inputToken
			.getExpirationTimeout() != null) {
			throw new UnprocessableEntityException("Token expiration should "
				+ "either be specified as expirationTimeout or expirationDate, "
				+ "but not both.");
		}

		// user_ and name_ come from the URL path. An empty value fails here, before the server is
		// queried.
		vdtor.isNotEmpty("user", user_).isNotEmpty("name", name_).assertValid();

		// The stored token is fetched first because its values fill any field the request leaves
		// null, and its token type is carried into the replacement.
		IFMEUserToken origToken = conn.getUserToken(user_, name_);
		if (origToken == null) {
			throw new NotFoundException("Specified user token does not exist.",
				name_);
		}

		// For example, a body of {"enabled": false} keeps the stored description and restricted
		// flag and changes only enabled.
		String description =
			inputToken.getDescription() == null ? origToken.getDescription()
				: inputToken.getDescription();
		boolean enabled =
			inputToken.getEnabled() == null ? origToken.getIsEnabled()
				: inputToken.getEnabled();
		boolean restricted =
			inputToken.getRestricted() == null ? origToken.getIsRestricted()
				: inputToken.getRestricted();

		// With a timeout of 3600, the token is rebuilt with timeout 3600 and a null date. With
		// neither value sent, the stored date is reused and the timeout passed is -1. Only the
		// stored date is carried over, never a stored timeout.
		long expirationTimeout = -1;
		Date expirationDate = null;
		if (inputToken.getExpirationTimeout() != null) {
			expirationTimeout = inputToken.getExpirationTimeout();
		} else if (inputToken.getExpirationDate() != null) {
			expirationDate = inputToken.expirationDate();
		} else {
			expirationDate = origToken.getExpirationDate();
		}

		// The replacement keeps the same name and the original token type, since this endpoint
		// offers no way to change them. It is then passed to updateUserToken for the same owner.
		IFMEUserToken token =
			conn.createUserToken(name_, description, expirationTimeout,
				expirationDate, enabled, restricted, origToken.getTokenType());
		conn.updateUserToken(user_, token);

		return Response.noContent().build();
	}

	@ApiOperation(
		value = "Update a token",
		notes = "Updates an existing token.",
		exampleGenerator = TokensExampler.class)
	@ApiResponses({
		@ApiResponse(
			code = 204,
			message = "Success. The token was replaced.",
			response = ResourceCentricResponseNode.class),
		@ApiResponse(
			code = 422,
			message = "Some or all of the input parameters "
					+ "are invalid.",
			response = ValidationResponseNode.class),
		@ApiResponse(
			code = 404,
			message = "The requested token does not exist.",
			response = ResourceCentricResponseNode.class) })
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@PUT
	public Response updateForm(
		@ApiParam(value = "Description of the token.") @FormParam(
			"description") String description,
		@ApiParam(value = "Whether the token is enabled or not.") @FormParam(
			"enabled") Boolean enabled,
		@ApiParam(value = "Whether the token is restricted or not.") @FormParam(
			"restricted") Boolean restricted,
		@ApiParam(
			value = "Expiration timeout in seconds for the token. Either one of "
				+
				"expirationTimeout or expirationDate can be optionally specified, "
				+
				"but not both.") @FormParam(
			"expirationTimeout") Long expirationTimeout,
		@ApiParam(
			value = "Expiration date/time of the token. Either one of "
				+ "expirationTimeout or expirationDate can be optionally "
				+ "specified, but not both.") @FormParam(
			"expirationDate") String expirationDate,
		@Context CoreConnection conn,
		@Context Validators vdtor)
			throws FMEServerException {

		// Applies the same rule as the JSON update: neither expiration is allowed, but both
		// together is rejected.
		if (expirationDate != null && expirationTimeout != null) {
			throw new UnprocessableEntityException("Token expiration should "
				+ "either be specified as expirationTimeout or expirationDate, "
				+ "but not both.");
		}

		vdtor.isNotEmpty("user", user_).isNotEmpty("name", name_).assertValid();

		IFMEUserToken origToken = conn.getUserToken(user_, name_);
		if (origToken == null) {
			throw new NotFoundException("Specified user token does not exist.",
				name_);
		}

		// Uses the same merge as the JSON path, with null form fields falling back to the stored
		// token's values.
		String updatedDescription =
			description == null ? origToken.getDescription() : description;
		boolean updatedEnabled =
			enabled == null ? origToken.getIsEnabled() : enabled;
		boolean updatedRestricted =
			restricted == null ? origToken.getIsRestricted() : restricted;

		long updatedExpirationTimeout = -1;
		Date updatedExpirationDate = null;
		if (expirationTimeout != null) {
			updatedExpirationTimeout = expirationTimeout;
		} else if (expirationDate != null) {
			// The form date is text and is parsed here, whereas the JSON bean supplies a Date
			// directly.
			updatedExpirationDate = FormattedDate.parseDateInput(expirationDate);
		} else {
			updatedExpirationDate = origToken.getExpirationDate();
		}

		IFMEUserToken token =
			conn.createUserToken(name_, updatedDescription,
				updatedExpirationTimeout,
				updatedExpirationDate, updatedEnabled, updatedRestricted,
				origToken.getTokenType());
		conn.updateUserToken(user_, token);

		return Response.noContent().build();
	}

	@ApiOperation(
		value = "Delete a token",
		notes = "Deletes an existing token.",
		exampleGenerator = TokensExampler.class)
	@ApiResponses({
		@ApiResponse(
			code = 204,
			message = "Success.  The token was removed"),
		@ApiResponse(
			code = 404,
			message = "The token does not exist.",
			response = ResourceCentricResponseNode.class) })
	@Produces(MediaType.APPLICATION_JSON)
	@DELETE
	public Response remove(
		@Context CoreConnection conn)
			throws FMEServerException {

		// No lookup comes before the removal, so any not-found outcome comes from removeUserToken
		// itself.
		conn.removeUserToken(user_, name_);

		return Response.noContent().build();
	}

	@ApiOperation(
		value = "Enable/disable token",
		notes = "Enable or disable a token.")
	@ApiResponses({
		@ApiResponse(
			code = 404,
			message = "The token does not exist.",
			response = BaseResponseNode.class),
		@ApiResponse(
			code = 204,
			message =
				"Success.  The token enable/disable state was updated. "
					+ "The response body is empty.") })
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@PUT
	@Path("/enabled")
	public Response updateEnabled(
		@ApiParam(value = "Whether the token is enabled (true) or "
			+ "disabled (false)", required = true) @FormParam(
			value = "value") Boolean bEnabled,
		@Context CoreConnection conn,
		@Context Validators vdtor)
			throws FMEServerException {

		// This check must come before the if. bEnabled is a Boolean that the condition unboxes, so
		// a missing value would otherwise throw NullPointerException instead of failing
		// validation.
		vdtor.required("value", bEnabled).assertValid();

		if (bEnabled) {
			conn.enableUserToken(user_, name_);
		} else {
			conn.disableUserToken(user_, name_);
		}
		return Response.noContent().build();
	}

	@ApiOperation(
		value = "TokenCategories",
		response = TokenCategoriesResource.class,
		exampleGenerator = TokensExampler.class)
	@Path("/categories")
	public TokenCategoriesResource tokenCategoriesResource(
		@Context ResourceContext context) {
		TokenCategoriesResource resource =
			context.getResource(TokenCategoriesResource.class);
		// The token name goes into the child's token_ field. Both locators follow the same pattern
		// as RootTokensResource.userTokenResource.
		resource.user_ = user_;
		resource.token_ = name_;
		return resource;
	}

	@ApiOperation(
		value = "TokenResources",
		response = TokenResourcesResource.class,
		exampleGenerator = TokensExampler.class)
	@Path("/resources")
	public TokenResourcesResource tokenResourcesResource(
		@Context ResourceContext context) {
		TokenResourcesResource resource =
			context.getResource(TokenResourcesResource.class);
		resource.user_ = user_;
		resource.token_ = name_;
		return resource;
	}

	/**
	 * Set by the parent locator, not by Jersey injection, so they stay null if an instance is used
	 * without it.
	 */
	String user_;
	String name_;
}
