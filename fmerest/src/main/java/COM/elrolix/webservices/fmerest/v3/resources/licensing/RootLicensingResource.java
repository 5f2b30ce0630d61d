/*
 * Exposes license management under /licensing. Each handler forwards to a CoreConnection that is
 * injected per request, then wraps what comes back in a response bean built by that bean's static
 * create method. An uploaded license is first spooled to a temporary file, and the file's path is
 * handed to the connection. License-server requests and refreshes are answered with 202 Accepted,
 * and their progress is read from the matching status endpoints. A license request can also be
 * rendered as a downloadable JSON file. The PAYG config, credit and usage handlers take their
 * connection as a method parameter instead of the field.
 */
package COM.elrolix.webservices.fmerest.v3.resources.licensing;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineConfig;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineCredit;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineUsageFileInfo;
import COM.elrolix.fmeserver.api.licensing.IFMELicenseServerRequestStatus;
import COM.elrolix.fmeserver.api.licensing.IFMELicenseStatus;
import COM.elrolix.fmeserver.api.licensing.IFMELicensingManager;
import COM.elrolix.webservices.AcceptMIMEAdapterFilterV3;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousConfigConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.resources.licensing.beans.DynamicEngineConfig;
import COM.elrolix.webservices.fmerest.v3.resources.licensing.beans.DynamicEngineCredit;
import COM.elrolix.webservices.fmerest.v3.resources.licensing.beans.LicenseCapabilities;
import COM.elrolix.webservices.fmerest.v3.resources.licensing.beans.LicenseServerRequestStatus;
import COM.elrolix.webservices.fmerest.v3.resources.licensing.beans.LicenseStatus;
import COM.elrolix.webservices.fmerest.v3.resources.licensing.beans.MachineKey;
import COM.elrolix.webservices.fmerest.v3.resources.licensing.beans.SystemCode;
import COM.elrolix.webservices.fmerest.v3.resources.mounts.FileSystemManager;
import COM.elrolix.webservices.genericdownload.FMEDownloadServiceUtility;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

@Api(value = "/licensing", description = "FME Server Licensing", position = 5)
@Path("/licensing")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RootLicensingResource {

    /**
     * The constant names are also the filetype query values, and uploadLicense maps them by name
     * onto IFMELicensingManager.LicenseFileType. Renaming a constant therefore changes the
     * accepted query value and breaks that valueOf lookup.
     */
    public static enum LicenseFileType {
        fmelic, dynlic
    }

    @Context
    private CoreConnection conn_;
    @Context
    private ResourceContext context_;

    @ApiOperation(value = "Install a license file", notes = "Installs a license file to FME Server.", response = LicenseStatus.class )
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success. The license file is uploaded. The FME Server license capabilities are rendered in the response.")
    })
    @POST
    @Path("/license")
    @Consumes("application/octet-stream")
    public Response uploadLicense(
            @ApiParam(value = "The license file.", required = true) InputStream stream,
            @ApiParam(value = "Type of file") @QueryParam("filetype") @DefaultValue("fmelic") LicenseFileType fileType)
            throws FMEServerException, IOException {

            // The name suffix follows the requested type: filetype=dynlic gives
            // licenseFile.dynlic, and anything else (the default is fmelic) gives
            // licenseFile.fmelic. The file is created under the JVM's java.io.tmpdir.
            File tempFile = FMEDownloadServiceUtility.createTempFile(System.getProperty("java.io.tmpdir"), (fileType == LicenseFileType.dynlic) ? "licenseFile.dynlic" : "licenseFile.fmelic");
            // The outer try makes the finally block close the request stream and delete the temp
            // file whether copying, installing or building the response throws.
            try {
                try (OutputStream out = new FileOutputStream(tempFile)) {
                    IOUtils.copyLarge(stream, out);
                    // Installation reads the spooled file by absolute path and runs only after
                    // copyLarge has written the whole upload. fileType.toString() gives the
                    // constant name, for example dynlic, which valueOf resolves on the manager's
                    // enum.
                    IFMELicenseStatus stat = conn_.installLicenseFile(tempFile.getAbsolutePath(), IFMELicensingManager.LicenseFileType.valueOf(fileType.toString()));
                    return Response.ok(LicenseStatus.create(stat)).build();
                }
            }
            finally {
                // Cleanup runs both after the response is built and when a failure occurs.
                // closeQuietly swallows any close error, so that error cannot replace an exception
                // already in flight.
                IOUtils.closeQuietly(stream);
                tempFile.delete();
            }
    }
    @ApiOperation(value = "Install a license file from Safe Software", notes = "Installs a license file from Safe Software.")
    @ApiResponses(value = {
            @ApiResponse(code = 202, message = "Success. The request to install a license file has been accepted.")
    })
    @POST
    @Path(value="/request")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response installLicense(
            @ApiParam(value="License catgegory") @FormParam("category") @DefaultValue("") String sCategory,
            @ApiParam(value="Sales source") @FormParam("salesSource") @DefaultValue("") String sSalesSource,
            @ApiParam(value="First name", required = true) @FormParam("firstName") String sFirstName,
            @ApiParam(value="Last name", required = true) @FormParam("lastName") String sLastName,
            @ApiParam(value="Email address", required = true) @FormParam("email") String sEmail,
            @ApiParam(value="Serial number") @FormParam("serialNumber") @DefaultValue("") String sSerialNumber,
            @ApiParam(value="Company") @FormParam("company") @DefaultValue("") String sCompany,
            @ApiParam(value="Industry") @FormParam("industry") @DefaultValue("") String sIndustry,
            @ApiParam(value="Subscribe to updates") @FormParam("subscribeToUpdates") @DefaultValue("false") boolean subscribeToUpdates,
            @Context UriInfo uriinfo,
            @Context AnonymousConfigConnection configConnection
    )
            throws FMEServerException {

        // Optional fields that are left out arrive as empty strings through @DefaultValue("").
        // firstName, lastName and email have no default, so if one is omitted it arrives as null.
        // The request's base URI and the proxy settings from the anonymous config connection are
        // passed along with the form data.
        conn_.installLicenseFileFromLicenseServer(sCategory, sSalesSource, sFirstName, sLastName, sEmail, sSerialNumber,
                sCompany, sIndustry, subscribeToUpdates, uriinfo.getBaseUri().toString(), configConnection.getProxyConfig());

        // Replies 202 with no body; the outcome is read separately from /request/status.
        return Response.status(Response.Status.ACCEPTED).build();
    }

    @ApiOperation( value = "Retrieve capabilities of installed FME Server license",
            notes = "Retrieves capabilities from the installed FME Server license.",
            response = LicenseCapabilities.class )
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success. The FME Server license capabilities are rendered in the response.")
    })
    @GET
    @Path("/license/capabilities")
    public Response getLicenseCapabilities(
    )
            throws FMEServerException {

        // The capabilities come back as a flat string map, which LicenseCapabilities.create turns
        // into the response bean.
        Map<String, String> map = conn_.getLicenseCapabilities();

        return Response.ok(LicenseCapabilities.create(map)).build();
    }

    @ApiOperation(value = "Generate a JSON file for requesting a FME Server license", notes = "Generates a JSON file for requesting a FME Server license file.")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success. The license request file is downloaded.")
    })
    @POST
    @Path("/requestfile")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    @Produces("application/octet-stream")
    public Response getLicenseRequest(
            @ApiParam(value="License catgegory") @FormParam("category") @DefaultValue("") String sCategory,
            @ApiParam(value="Sales source") @FormParam("salesSource") @DefaultValue("") String sSalesSource,
            @ApiParam(value="First name", required = true) @FormParam("firstName") String sFirstName,
            @ApiParam(value="Last name", required = true) @FormParam("lastName") String sLastName,
            @ApiParam(value="Email address", required = true) @FormParam("email") String sEmail,
            @ApiParam(value="Serial number") @FormParam("serialNumber") @DefaultValue("") String sSerialNumber,
            @ApiParam(value="Company") @FormParam("company") @DefaultValue("") String sCompany,
            @ApiParam(value="Industry") @FormParam("industry") @DefaultValue("") String sIndustry,
            @ApiParam(value="Subscribe to updates") @FormParam("subscribeToUpdates") @DefaultValue("false") boolean subscribeToUpdates,
            @Context UriInfo uriinfo,
            @Context AnonymousConfigConnection configConnection
    )
            throws FMEServerException {

        // Takes the same form fields and defaults as installLicense, but asks the connection for
        // the request JSON instead of submitting the request.
        String request = conn_.getLicenseServerJsonRequest(sCategory, sSalesSource, sFirstName, sLastName,
                sEmail, sSerialNumber, sCompany, sIndustry, subscribeToUpdates, uriinfo.getBaseUri().toString(), configConnection.getProxyConfig());
        // The returned string must be valid JSON; if it cannot be parsed, the JSONObject
        // constructor throws and no file is sent.
        JSONObject json = new JSONObject(request);
        // Printing with an indent of 3 turns the string into readable multi-line JSON. The text is
        // built once here so its byte length is known before streaming starts.
        final String jsonString = json.toString(3); // indentFactor value of 3

        // The runtime calls write when it sends the body, and write only copies out the string
        // that was already prepared.
        StreamingOutput anon = new StreamingOutput() {
            @Override
            public void write(OutputStream output) throws IOException {
                IOUtils.write(jsonString, output, StandardCharsets.UTF_8);
            }
        };

        Response.ResponseBuilder rspec = Response.ok(anon);
        // Content-Length counts UTF-8 bytes, the same encoding write uses. A character count would
        // be too small for non-ASCII input: é is one char but two bytes.
        rspec.header("Content-Length", jsonString.getBytes(StandardCharsets.UTF_8).length);
        // An attachment disposition with a fixed file name tells HTTP clients to save the body as
        // fme_server_license_request.json instead of displaying it.
        rspec.header("Content-Disposition", "attachment; filename=\"fme_server_license_request.json\"");
        return rspec.build();
    }

    @ApiOperation( value = "Retrieve status of installed FME Server license",
            notes = "Retrieves status of the installed FME Server license.",
            response = LicenseStatus.class )
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success. The FME Server license capabilities are rendered in the response.")
    })
    @GET
    @Path("/license/status")
    public Response getLicenseStatus(
    )
            throws FMEServerException {

        // Returns the same LicenseStatus bean shape that uploadLicense returns after installing,
        // built from the connection's current status.
        IFMELicenseStatus status = conn_.getLicenseStatus();

        return Response.ok(LicenseStatus.create(status)).build();
    }

    @ApiOperation( value = "Retrieve status of license file installation",
            notes = "Retrieves the status of a license file installation.",
            response = LicenseServerRequestStatus.class )
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success. The status of license file installation is rendered in the response.")
    })
    @GET
    @Path("/request/status")
    public Response getLicenseInstallStatus(
    )
            throws FMEServerException {

        // Wrapped in the same LicenseServerRequestStatus bean used by the refresh and PAYG status
        // handlers.
        IFMELicenseServerRequestStatus status = conn_.getLicenseServerRequestStatus();

        return Response.ok(LicenseServerRequestStatus.create(status)).build();
    }

    @ApiOperation( value = "Retrieve machine key",
            notes = "Retrieves machine key of the machine running FME Server.",
            response = MachineKey.class )
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success. The FME Server machine key is rendered in the response.")
    })
    @GET
    @Path("/machinekey")
    public Response getMachineKey(
    )
            throws FMEServerException {

        // The key is a plain string that MachineKey.create wraps into a JSON bean.
        String machineKey = conn_.getMachineKey();

        return Response.ok(MachineKey.create(machineKey)).build();
    }

    @ApiOperation( value = "Retrieve system code",
            notes = "Retrieves system code of the machine running FME Server.",
            response = SystemCode.class )
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success. The FME Server system code is rendered in the response.")
    })
    @GET
    @Path("/systemcode")
    public Response getSystemCode(
    )
            throws FMEServerException {

        // The variable named machineKey holds the value from getSystemCode, and SystemCode.create
        // wraps it.
        String machineKey = conn_.getSystemCode();

        return Response.ok(SystemCode.create(machineKey)).build();
    }

    @ApiOperation( value = "Refresh a license file from license server",
            notes = "Refreshes the installed license file with a current license from Safe Software.")
    @ApiResponses(value = {
            @ApiResponse( code = 202, message = "Success. The request to refresh the license has been accepted." )
    })
    @POST
    @Path("/refresh")
    public Response refreshLicense(
    )
            throws FMEServerException {

        // Like POST /request, this replies 202 with no body; progress is read from
        // /refresh/status.
        conn_.refreshLicenseFileFromLicenseServer();

        return Response.status(Response.Status.ACCEPTED).build();
    }

    @ApiOperation( value = "Retrieve the status of a license file refresh",
            notes = "Retrieves the status of a license file refresh.",
            response = LicenseServerRequestStatus.class )
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success. The status of license file refresh is rendered in the response.")
    })
    @GET
    @Path("/refresh/status")
    public Response getLicenseRefreshStatus(
    )
            throws FMEServerException {

        // Reads the refresh state through a different connection method than /request/status, but
        // returns the same bean type.
        IFMELicenseServerRequestStatus status = conn_.getLicenseServerRefreshStatus();

        return Response.ok(LicenseServerRequestStatus.create(status)).build();
    }

    @GET
    @Path("/payg/status")
    public Response getPAYGStatus() throws FMEServerException
    {
        // Uses the injected field like most handlers here, while the next three PAYG handlers
        // receive their CoreConnection as a method parameter.
        IFMELicenseServerRequestStatus status = conn_.getPAYGRequestStatus();
        return Response.ok(LicenseServerRequestStatus.create(status)).build();
    }

    @GET
    @Path("/payg/config")
    public Response getPAYGConfig(@Context CoreConnection conn) throws FMEServerException
    {
        // The connection comes from this method's own @Context parameter, not from the conn_
        // field.
        IFMEDynamicEngineConfig config = conn.getDynamicEngineConfig();
        return Response.ok(DynamicEngineConfig.create(config)).build();
    }

    @GET
    @Path("/payg/credit")
    public Response getPAYGCredit(@Context CoreConnection conn) throws FMEServerException
    {
        // Same pattern as the config handler: the parameter connection fetches the credit, and
        // DynamicEngineCredit.create wraps it.
        IFMEDynamicEngineCredit credit = conn.getDynamicEngineCredit();
        return Response.ok(DynamicEngineCredit.create(credit)).build();
    }

    @GET
    @Path("/payg/usage")
    @Produces("application/octet-stream")
    public Response download(@Context CoreConnection conn,
            @ApiParam(value="Specifies the response content-type.  Use this query parameter when it is not possible to control the response format in the HTTP 'Accept' header.  This query parameter is usually used to download a file without having to set the HTTP 'Accept' header.")
            @QueryParam("accept") AcceptMIMEAdapterFilterV3.AcceptExtension format
    ) throws FMEServerException {
        // A usage file is generated on every call to this endpoint. Its resource, path and size
        // feed the download response.
        IFMEDynamicEngineUsageFileInfo usageFile = conn.generateDynamicEngineUsageFile();
        // The client receives this fixed file name whatever path the generated file has.
        final String kUsageFileName = "fme_dynamicengine_usage.fmedyn";
        // FileSystemManager.download returns a builder, not a finished response, and build
        // completes it here.
        Response.ResponseBuilder rspec = FileSystemManager.download(usageFile.getResource(), usageFile.getPath(), kUsageFileName, usageFile.getSize());
        return rspec.build();
    }
}
