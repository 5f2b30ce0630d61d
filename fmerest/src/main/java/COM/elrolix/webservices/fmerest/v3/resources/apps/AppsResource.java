/*
 * Serves REST endpoints for a single server app, always the one named by name_, reached through a
 * core connection that Jersey injects per request. Reads and writes go straight to the connection.
 * The internal endpoints use an anonymous connection and check the caller themselves. The manifest
 * and icon endpoints fall back to an app suite of the same name, and finally to the bundled
 * favicon. File endpoints pass data through a SystemTempFile, which must be deleted after each
 * request. The update endpoint may create an owner token first and deletes it again if saving the
 * app fails.
 */
package COM.elrolix.webservices.fmerest.v3.resources.apps;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.apps.FMEImageMetadata;
import COM.elrolix.fmeserver.api.apps.IFMEImageMetadata;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp;
import COM.elrolix.fmeserver.api.apps.IFMEServerApp.FileType;
import COM.elrolix.fmeserver.api.apps.IFMEServerAppSuite;
import COM.elrolix.fmeserver.api.management.security.FMETokenType;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.IConnectionFactory;
import COM.elrolix.webservices.fmerest.v3.library.conn.spi.RequestCredentialInjectable;
import COM.elrolix.webservices.fmerest.v3.library.except.ChallengeException;
import COM.elrolix.webservices.fmerest.v3.library.except.UnprocessableEntityException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.io.IOHelper;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.InternalServerApp;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.Manifest;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.ServerApp;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.ServerAppToken;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.UpdateServerApp;
import COM.elrolix.webservices.fmerest.v3.resources.appsuites.AppSuitesResource;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.SystemTempFile;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.RootTokensResource;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.io.IOUtils;

@Api(
		value = "",
		description = "Server App")
public class AppsResource
{
	/**
	 * Name of the app every endpoint here acts on; the methods only read it and never assign it.
	 */
	String name_;

	/**
	 * Values of the {filetype} path segment; toString of each constant also names the temp file
	 * and the downloaded file, and toJavaApiType maps each to the API FileType.
	 */
	public static enum ServerAppFileType { icon, headingimage, banner, footer, footerbanner }

	@ApiOperation(
			value = "Retrieve FME Server App",
			notes = "Retrieves a FME Server App.",
			response = ServerApp.class)
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_OK,
			message = "Success.  The FME Server App is rendered in the response."),
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The requested FME Server App does not exist.",
			response = ResourceCentricResponseNode.class)
	})
	@Produces("application/json")
	@GET
	public Response get(@Context CoreConnection conn) throws FMEServerException
	{
		// A missing app surfaces as the FMEServerException thrown by getServerApp; nothing is
		// checked here before wrapping it in the ServerApp bean.
		final ServerApp app = new ServerApp(conn.getServerApp(name_));

		return Response.ok(app).build();
	}

	@ApiOperation(
			value = "Retrieve FME Server App (for internal use)",
			notes = "Retrieves a FME Server App. This endpoint is for internal use only.",
			response = InternalServerApp.class)
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_OK,
			message = "Success.  The FME Server App is rendered in the response."),
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The requested FME Server App does not exist.",
			response = ResourceCentricResponseNode.class)
	})
	@Produces("application/json")
	@GET
	@Path("/internal")
	public Response getInternal(@Context AnonymousCoreConnection conn,
			@Context IConnectionFactory factory, @Context ResourceContext context)
			throws FMEServerException
	{
		// The lookup runs on the anonymous connection, ignores case and decrypts the app's token,
		// so it succeeds before any credentials are examined.
		final InternalServerApp app = new InternalServerApp(
				conn.getServerAppCaseInsensitiveDecryptToken(name_));

		// Apps that do not require authentication are returned to any caller without further
		// checks.
		if (app.getRequireAuth())
		{
			final RequestCredentialInjectable credmaker = context.getResource(
					RequestCredentialInjectable.class);

			try
			{
				// Extracting the request credentials is the authentication step; a
				// ChallengeException means none usable were sent, and the caller gets a bare 401
				// with no body.
				credmaker.getValue();
			}
			catch (ChallengeException ex)
			{
				return Response.status(Status.UNAUTHORIZED).build();
			}

			// A second connection is opened as the authenticated user, on the host and core
			// endpoint held by the application singleton; it is not closed here.
			final Application application = Application.getSingleton();

			// Attempt to connect to ReST as the authenticated user
			@SuppressWarnings("resource")
			final CoreConnection userConnection =
					(CoreConnection)factory.createConnection(application.host,
					application.endpoints.core);

			// The user must be permitted to run this app
			userConnection.isPermittedToRunServerApp(name_);
		}

		return Response.ok(app).build();
	}

	@ApiOperation(
			value = "Retrieve FME Server App manifest file (for internal use)",
			notes = "Retrieves a FME Server App manifest file for progressive web applications. " +
					"This endpoint is for internal use only.",
			response = Manifest.class)
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_OK,
			message = "Success.  The FME Server App manifest file is rendered in the response."),
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The requested FME Server App does not exist.",
			response = ResourceCentricResponseNode.class)
	})
	@Produces("application/json")
	@GET
	@Path("/manifest.json")
	public Response getManifestInternal(@ApiParam (
			value = "The context of the FME Server App. The default is " + "\"" + "/fmeserver" + "\".")
			@QueryParam ("context") @DefaultValue ("/fmeserver") String context,
			@Context AnonymousCoreConnection conn, @Context ServletContext servletContext)
			throws FMEServerException
	{
		// The name is tried as an app first; a NOT_FOUND makes it fall back to an app suite, and
		// any other failure is rethrown. For example, if name_ is "Roads" and only a suite has
		// that name, the first lookup throws NOT_FOUND and the suite branch builds the manifest.
		try
		{
			final IFMEServerApp app = conn.getServerAppCaseInsensitiveDecryptToken(name_);
			IFMEImageMetadata iconMetadata =
					getServerAppIconMetadata(servletContext, conn, app.getName());

			// The context query value, "/fmeserver" unless given, is handed to Manifest together
			// with the app and its icon metadata.
			final Manifest manifest = new Manifest(app, context, iconMetadata);
			return Response.ok(manifest).build();
		}
		catch (FMEServerException e)
		{
			if (e.getExceptionType() == FMEServerExceptionType.NOT_FOUND)
			{
				// If no suite has the name either, this lookup's exception is the one the caller
				// sees.
				final IFMEServerAppSuite appSuite = conn.getServerAppSuiteCaseInsensitive(name_);
				IFMEImageMetadata iconMetadata =
						getServerAppSuiteIconMetadata(servletContext, conn, appSuite.getName());

				final Manifest manifest = new Manifest(appSuite, context, iconMetadata);
				return Response.ok(manifest).build();
			}
			else
			{
				throw e;
			}
		}
	}

	/**
	 * A NOT_FOUND can mean two things: no icon was uploaded, or the app itself is gone.
	 * serverAppExists tells them apart. Only an existing app without an icon gets the default
	 * favicon metadata; otherwise the exception propagates.
	 */
	private IFMEImageMetadata getServerAppIconMetadata(ServletContext context,
			AnonymousCoreConnection conn, String name) throws FMEServerException
	{
		try
		{
			return conn.getServerAppIconMetadata(name);
		}
		catch (FMEServerException e)
		{
			if (e.getExceptionType() == FMEServerExceptionType.NOT_FOUND &&
					conn.serverAppExists(name))
			{
				return getDefaultServerIconMetadata(context);
			}
			else
			{
				throw e;
			}
		}
	}

	private IFMEImageMetadata getDefaultServerIconMetadata(ServletContext context)
	{
		// The favicon comes from the web application's own resources, not from the server's shared
		// resources.
		try (InputStream defaultIcon = context.getResourceAsStream("/apidoc/v3/images/favicon.png");)
		{
			return FMEImageMetadata.createFromInputStream(defaultIcon);
		}
		catch (IOException e)
		{
			// A read failure yields null metadata, and the manifest is then built with null for
			// its icon.
			return null;
		}
	}

	/**
	 * Same rule as getServerAppIconMetadata, applied to app suites.
	 */
	private IFMEImageMetadata getServerAppSuiteIconMetadata(ServletContext context,
			AnonymousCoreConnection conn, String name) throws FMEServerException
	{
		try
		{
			return conn.getServerAppSuiteIconMetadata(name);
		}
		catch (FMEServerException e)
		{
			if (e.getExceptionType() == FMEServerExceptionType.NOT_FOUND &&
					conn.serverAppSuiteExists(name))
			{
				return getDefaultServerIconMetadata(context);
			}
			else
			{
				throw e;
			}
		}
	}

	@ApiOperation(
			value = "Update a FME Server App",
			notes = "Updates an existing FME Server App.",
			response = ServerApp.class)
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_OK,
			message = "Success. The FME Server App was replaced. The FME Server App is " +
						"rendered in the response.",
			response = ResourceCentricResponseNode.class),
		@ApiResponse( code = 422,
			message = "Some or all of the input parameters are invalid.",
			response = ValidationResponseNode.class),
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The requested FME Server App does not exist.",
			response = ResourceCentricResponseNode.class)
	})
	@Produces("application/json")
	@Consumes("application/json")
	@PUT
	public Response update(
			@ApiParam (
					value = "Definition of the FME Server App.",
					required = true)
			UpdateServerApp serverApp,
			@Context CoreConnection conn, @Context ResourceContext context, @Context Validators vdtor)
			throws FMEServerException
	{
		// All input checks run before any token is created or any app is read, so invalid input
		// leaves nothing to roll back.
		vdtor.
				isNotEmpty("name", name_).
				isNotEmpty("repository", serverApp.getRepository()).
				isNotEmpty("workspace", serverApp.getWorkspace()).
				isNotEmpty("service", serverApp.getService()).
				required("requireAuth", serverApp.getRequireAuth()).
				required("runImmediately", serverApp.getRunImmediately()).
				assertValid();

		// With no token in the request, tokenUser stays null and an empty token value is passed to
		// createApp.
		String tokenUser = null;
		String tokenValue = "";
		final ServerAppToken inputToken = serverApp.getToken();
		if (inputToken != null)
		{
			RootTokensResource.assertValidInputToken(vdtor, inputToken.getName(),
					inputToken.getEnabled(), inputToken.getExpirationTimeout(),
					inputToken.getExpirationDate());

			// Reading the existing app here makes a missing app fail before a token exists. Its
			// owner is needed for the check below.
			final IFMEServerApp existingApp = conn.getServerApp(name_);

			// The result is dereferenced on the next line, so a null from this lookup would end
			// the request with an exception.
			tokenUser = RootTokensResource.lookupTokenUserIfNotSupplied(context,
					inputToken.getUser());

			// A token belonging to anyone but the app's owner is refused before it is created.
			if (!tokenUser.equals(existingApp.getOwner()))
			{
				throw new UnprocessableEntityException(
						"Token must be from the owner of this Server App.");
			}

			// An omitted timeout becomes -1L; for example, null gives -1 and 3600 gives 3600.
			final Long expirationTimeout = inputToken.getExpirationTimeout();
			tokenValue = RootTokensResource.createToken(conn, inputToken.getName(), tokenUser,
					inputToken.getDescription(), inputToken.getEnabled(),
					inputToken.getRestricted(),
					expirationTimeout == null ? -1L : expirationTimeout.longValue(), inputToken.expirationDate(),
					FMETokenType.USER);
		}

		// createApp builds the API object from the bean and the token value, and updateServerApp
		// stores it. A failure in either lands in the catch.
		try
		{
			final IFMEServerApp app = conn.createApp(name_,
					serverApp, tokenValue);
			conn.updateServerApp(app);
		}
		catch (Exception e)
		{
			// Compensation step: if a token was created above, it is removed so a failed update
			// leaves no token behind. The original exception is then rethrown. Java's precise
			// rethrow limits e to the checked FMEServerException that the try block can throw,
			// which keeps this compilable.
			if (inputToken != null)
			{
				conn.removeUserToken(tokenUser, inputToken.getName());
			}

			throw e;
		}

		// The app is read back after the update, so the response shows the stored state rather
		// than the request body.
		final ServerApp app = new ServerApp(conn.getServerApp(name_));

		return Response.ok(app).build();
	}

	@ApiOperation(
			value = "Delete a FME Server App",
			notes = "Deletes an existing FME Server App.")
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_NO_CONTENT,
			message = "Success.  The FME Server App was removed"),
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The FME Server App does not exist.",
			response = ResourceCentricResponseNode.class)
	})
	@Produces("application/json")
	@DELETE
	public Response remove(@Context CoreConnection conn) throws FMEServerException
	{
		conn.removeServerApp(name_);

		return Response.noContent().build();
	}

	@ApiOperation(
			value = "Update file for FME Server App",
			notes = "Updates a file of the specified type for an existing FME Server App.")
	@ApiResponses( @ApiResponse(
			code = HttpServletResponse.SC_NO_CONTENT,
			message = "Success. The FME Server App file was replaced."))
	@PUT
	@Path("/files/{filetype}")
	@Consumes(MediaType.APPLICATION_OCTET_STREAM)
	public Response uploadFile(
			@ApiParam (value = "Type of file")
			@PathParam ("filetype") ServerAppFileType fileType,
			@ApiParam (
					value = "The FME Server App file.",
					required = true)
			InputStream stream, @Context CoreConnection conn)
			throws FMEServerException, IOException
	{
		// The temp file is named after the file type; for example, an upload to /files/banner is
		// written to a file called "banner".
		final SystemTempFile systemTempFile = new SystemTempFile(fileType.toString());

		try
		{
			// The request body is copied to disk first, because the server takes the file by its
			// shared-resource path, not as a stream.
			saveRequestBodyToFile(stream, systemTempFile);

			// The server reads the upload from the temp file's path within the
			// FME_SHAREDRESOURCE_SYSTEM resource.
			conn.updateServerAppFile(name_, toJavaApiType(fileType),
					"FME_SHAREDRESOURCE_SYSTEM", systemTempFile.getResourcePath());
		}
		finally
		{
			// The temp folder is removed whether or not the server accepted the file.
			systemTempFile.deleteTempFolder();
		}

		return Response.noContent().build();
	}

	@ApiOperation(
			value = "Download file for FME Server App",
			notes = "Downloads a file of the specified type for an existing FME Server App.")
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_OK,
			message = "Success. The FME Server App file is rendered in the response."),
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The requested FME Server App file does not exist.",
			response = ResourceCentricResponseNode.class)
	})
	@GET
	@Path("/files/{filetype}")
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	public Response downloadFile(
			@ApiParam (value = "Type of file")
			@PathParam ("filetype") final ServerAppFileType fileType,
			@Context AnonymousCoreConnection conn, @Context ServletContext servletContext)
			throws FMEServerException, IOException
	{
		final SystemTempFile systemTempFile = new SystemTempFile(fileType.toString());

		try
		{
			// Only the icon falls back to the default favicon; a missing file of any other type
			// propagates as the connection's exception.
			if (fileType == ServerAppFileType.icon)
			{
				getServerAppIcon(servletContext, conn, name_, "FME_SHAREDRESOURCE_SYSTEM",
						systemTempFile);
			}
			else
			{
				conn.getServerAppFile(name_, toJavaApiType(fileType),
						"FME_SHAREDRESOURCE_SYSTEM", systemTempFile.getResourcePath());
			}

			// The file is opened before the response is built, because the lambda below runs
			// later, when Jersey writes the body.
			final FileInputStream fin = new FileInputStream(systemTempFile.getTempFile());
			return IOHelper.filename(fileType.toString(), Response.ok(
					(StreamingOutput)output ->
					{
						try
						{
							// copyLarge streams the whole file without a size limit; the finally
							// closes it and then removes the temp folder once writing ends.
							IOUtils.copyLarge(fin, output);
						}
						finally
						{
							IOHelper.closeNoisily(fin);
							try
							{
								systemTempFile.deleteTempFolder();
							}
							catch (IOException ex) { }
						}
					})).build();
		}
		finally
		{
			// This runs as soon as build returns, before the body is streamed, and on every error
			// path. Its IOException is ignored, and the lambda repeats the delete after streaming.
			try
			{
				systemTempFile.deleteTempFolder();
			}
			catch (IOException e) { }
		}
	}

	/**
	 * Mirrors getServerAppIconMetadata: if the app exists but has no icon, the favicon is written
	 * into the temp file; any other NOT_FOUND is rethrown.
	 */
	private void getServerAppIcon(ServletContext context, AnonymousCoreConnection conn, String name,
			String sharedResourceName, SystemTempFile tempFile)
			throws FMEServerException, IOException
	{
		try
		{
			conn.getServerAppFile(name, FileType.ICON, sharedResourceName,
					tempFile.getResourcePath());
		}
		catch (FMEServerException e)
		{
			if (e.getExceptionType() == FMEServerExceptionType.NOT_FOUND &&
					conn.serverAppExists(name))
			{
				loadDefaultServerIcon(context, tempFile);
			}
			else
			{
				throw e;
			}
		}
	}

	public static void loadDefaultServerIcon(ServletContext context, SystemTempFile tempFile)
			throws IOException
	{
		// FileOutputStream cannot create missing parent folders, so the temp folder has to exist
		// before the file is opened.
		tempFile.ensureTempFolderCreated();
		try (OutputStream output = new FileOutputStream(tempFile.getTempFile());)
		{
			try (InputStream defaultIcon = context.getResourceAsStream(
					"/apidoc/v3/images/favicon.png");)
			{
				// Both streams are closed by try-with-resources, the input first and then the
				// output.
				IOUtils.copy(defaultIcon, output);
			}
		}
	}

	@ApiOperation(
			value = "Remove file for FME Server App",
			notes = "Removes a file of the specified type from an existing FME Server App.")
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_NO_CONTENT,
			message = "Success. The FME Server App file was removed."),
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The requested FME Server App file does not exist.",
			response = ResourceCentricResponseNode.class)
	})
	@DELETE
	@Path("/files/{filetype}")
	public Response removeFile(
			@ApiParam (value = "Type of file")
			@PathParam ("filetype") ServerAppFileType fileType,
			@Context CoreConnection conn) throws FMEServerException
	{
		// An unknown type never reaches the server: toJavaApiType or the path conversion rejects
		// it first.
		conn.removeServerAppFile(name_, toJavaApiType(fileType));

		return Response.noContent().build();
	}

	@ApiOperation(
			value = "Update the owner of the Server App",
			notes = "Updates the owner of the Server App which disables the Server App until it is " +
					"updated by its new owner.")
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The Server App does not exist.",
			response = BaseResponseNode.class),
		@ApiResponse( code = 422,
			message = "Some or all of the input parameters are invalid.",
			response = ValidationResponseNode.class),
		@ApiResponse( code = HttpServletResponse.SC_NO_CONTENT,
			message = "Success.  The Server App's owner was updated.")
	})
	@Consumes(MediaType.APPLICATION_FORM_URLENCODED)
	@PUT
	@Path("/owner")
	public Response replaceOwner(
			@ApiParam(
					value = "New owner of the Server App.",
					required = true)
			@FormParam("owner") String owner, @Context CoreConnection conn)
			throws FMEServerException
	{
		// owner is passed on unchecked; a request without the form field delivers null here.
		conn.updateServerAppOwner(name_, owner);

		return Response.noContent().build();
	}

	@ApiOperation(
			value = "Retrieve FME Server Workspace or Gallery App icon (for internal use)",
			notes = "Retrieves a FME Server Workspace or Gallery App icon. This endpoint is for internal use only.")
	@ApiResponses(
	{
		@ApiResponse( code = HttpServletResponse.SC_OK,
			message = "Success.  The FME Server App icon is rendered in the response."),
		@ApiResponse( code = HttpServletResponse.SC_NOT_FOUND,
			message = "The requested FME Server App does not exist.",
			response = ResourceCentricResponseNode.class)
	})
	@Produces(MediaType.APPLICATION_OCTET_STREAM)
	@GET
	@Path("/icon")
	public Response downloadIcon(@Context AnonymousCoreConnection conn,
			@Context ServletContext servletContext) throws FMEServerException, IOException
	{
		// There is no file type to use as a name, so a random UUID gives each request its own temp
		// file name.
		final SystemTempFile systemTempFile = new SystemTempFile(UUID.randomUUID().toString());

		try
		{
			// Lookup order is app, then app suite, then the bundled favicon. A name matching
			// neither still gets a 200 response with the favicon.
			if (conn.serverAppExists(name_))
			{
				getServerAppIcon(servletContext, conn, name_, "FME_SHAREDRESOURCE_SYSTEM",
					systemTempFile);
			}
			else if (conn.serverAppSuiteExists(name_))
			{
				AppSuitesResource.getServerAppSuiteIcon(servletContext, conn, name_,
					"FME_SHAREDRESOURCE_SYSTEM", systemTempFile);
			}
			else
			{
				loadDefaultServerIcon(servletContext, systemTempFile);
			}

			// Same streaming and double-delete arrangement as downloadFile: the lambda closes the
			// stream and deletes the temp folder, and the outer finally deletes it too.
			final FileInputStream fin = new FileInputStream(systemTempFile.getTempFile());
			return IOHelper.filename("icon", Response.ok(
					(StreamingOutput)output ->
					{
						try
						{
							IOUtils.copyLarge(fin, output);
						}
						finally
						{
							IOHelper.closeNoisily(fin);
							try
							{
								systemTempFile.deleteTempFolder();
							}
							catch (IOException ex) { }
						}
					})).build();
		}
		finally
		{
			try
			{
				systemTempFile.deleteTempFolder();
			}
			catch (IOException e) { }
		}
	}


	/**
	 * Both streams are closed quietly in the finally, so close errors are swallowed, while a
	 * failure during copyLarge still propagates. The caller's request stream is closed here as
	 * well.
	 */
	public static void saveRequestBodyToFile(InputStream stream, SystemTempFile systemTempFile)
			throws IOException
	{
		// The folder must exist before FileOutputStream opens the file inside it.
		systemTempFile.ensureTempFolderCreated();
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(systemTempFile.getTempFile());
			IOUtils.copyLarge(stream, out);
		}
		finally
		{
			IOUtils.closeQuietly(out);
			IOUtils.closeQuietly(stream);
		}
	}

	/**
	 * The default branch is reached only by a constant added to ServerAppFileType without a
	 * matching case here, and it answers with UnprocessableEntityException.
	 */
	private static FileType toJavaApiType(ServerAppFileType fileType)
	{
		switch (fileType)
		{
			case icon:
				return FileType.ICON;
			case headingimage:
				return FileType.HEADINGIMAGE;
			case banner:
				return FileType.BANNER;
			case footer:
				return FileType.FOOTER;
			case footerbanner:
				return FileType.FOOTERBANNER;
			default:
				throw new UnprocessableEntityException("The file type is not valid");
		}
	}
}
