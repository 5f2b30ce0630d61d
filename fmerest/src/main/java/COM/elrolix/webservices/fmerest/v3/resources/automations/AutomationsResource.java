package COM.elrolix.webservices.fmerest.v3.resources.automations;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.automation.IFMEAutomation;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationEventId;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLog;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogFileInfo;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogStatus;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationManager;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationMetrics;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNodeStatus;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationStatus;
import COM.elrolix.fmeserver.api.notification.FMENotificationManager;
import COM.elrolix.webservices.AcceptMIMEAdapterFilterV3;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.UnprocessableEntityException;
import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;
import COM.elrolix.webservices.fmerest.v3.library.validation.SortValidator;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.Automation;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.AutomationsPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.Event;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.LogEntryPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.Metrics;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.NodeStatus;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.NodeValidation;
import COM.elrolix.webservices.fmerest.v3.resources.automations.beans.Status;
import COM.elrolix.webservices.fmerest.v3.resources.mounts.FileSystemManager;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;

/**
 * Automation resource.
 */
@Api(value = "", description = "Automation Workflow")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
public class AutomationsResource {

    /**
     * URI builder.
     */
    @Context private URIBuilder uriBuilder;

    /**
     * Resource context.
     */
    @Context private ResourceContext context;

    /**
     * Ownership type.
     */
    public enum OwnershipType {
        Owned,
        Shared
    }

    /**
     * Retrieve automation.
     * @param connection the core connection
     * @param offset the offset
     * @param limit the limit
     * @param tag the tag
     * @param ownership the ownership
     * @param enabled the enabled state
     * @return the list of automations
     * @throws FMEServerException
     */
    @GET
    @ApiOperation(
        value = "Retrieve all automation workflows",
        notes = "Retrieves a list of all automation workflows.",
        response = AutomationsPaginationContainer.class)
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_OK,
            message = "Success. The list of workflows is rendered in the response body.")})
    public Response retrieve(@Context CoreConnection connection,
                             @ApiParam("Specifies the offset to start the result, which is useful for iterative "
                             + "results paging.  If specified, 'limit' must also be specified.") @QueryParam("offset")
                             @DefaultValue("-1") int offset,
                             @ApiParam("Specifies the maximum number of results to return, which is useful for "
                             + "iterative results paging.  If specified, 'offset' must also be specified.")
                             @QueryParam("limit") @DefaultValue("-1") int limit,
                             @ApiParam("If specified, only workflows with the specified tag will be returned.")
                             @QueryParam("tag") String tag,
                             @ApiParam("If specified, only workflows that are owned or shared will be returned.")
                             @QueryParam("ownership") OwnershipType ownership,
                             @ApiParam(
                            "If specified, only workflows that are enabled or disabled will be returned.")
                             @QueryParam("enabled") Boolean enabled
                             ) throws FMEServerException {
        List<IFMEAutomation> automations = connection.getAutomations(offset, limit, tag,
            convert(ownership), convert(enabled));
        int totalCount = connection.getNumAutomations(tag, convert(ownership), convert(enabled));
        return Response.ok(AutomationsPaginationContainer
            .create(automations, totalCount, limit, offset)).build();
    }

    /**
     * Convert ownership type to ownership filter.
     * @param ownership the ownership type
     * @return the ownership filter
     */
    private static IFMEAutomationManager.OwnershipFilter convert(OwnershipType ownership) {
        if (ownership == null) {
            return IFMEAutomationManager.OwnershipFilter.All;
        } else {
            switch (ownership) {
                case Owned:
                    return IFMEAutomationManager.OwnershipFilter.OnlyOwned;
                default:
                     return  IFMEAutomationManager.OwnershipFilter.OnlyShared;
            }
        }
    }

    /**
     * Convert enabled to state filter.
     * @param enabled whether the state is enabled
     * @return the running filter
     */
    private static IFMEAutomationManager.RunningFilter convert(Boolean enabled) {
        // No filtering if not provided.  If provided, filter on its actual value
        if (enabled == null) {
            return IFMEAutomationManager.RunningFilter.All;
        } else {
            return enabled ? IFMEAutomationManager.RunningFilter.OnlyRunning :
                IFMEAutomationManager.RunningFilter.OnlyStopped;
        }
    }

    /**
     * Retrieves an automation.
     * @param connection the core connection
     * @param id the id of the automation
     * @return a GET response
     * @throws FMEServerException if an error occurs
     */
    @GET
    @Path("/{id}")
    @ApiOperation(
            value = "Retrieve information about an automation workflow",
            notes = "Retrieves information about an automation workflow.",
            response = Automation.AutomationWithId.class)
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_OK,
            message = "Success. Information about the workflow is rendered in the response body."),
        @ApiResponse(
            code = HttpServletResponse.SC_NOT_FOUND,
            message = "The workflow with the given ID does not exist."),
        @ApiResponse(
            code = 422,
            message = "Invalid workflow ID provided.")})
    public Response retrieve(@Context CoreConnection connection,
                             @ApiParam("Workflow ID") @PathParam("id") String id)
            throws FMEServerException {
        IFMEAutomation automation = connection.getAutomation(id);
        return Response.ok(Automation.AutomationWithId.createWithId(automation)).build();
    }

    /**
     * Create an automation.
     * @param connection the core connection
     * @param automation the automation
     * @return a POST response
     * @throws FMEServerException if an error occurs
     */
    @POST
    @ApiOperation(
        value = "Create an automation workflow",
        notes = "Creates a new automation workflow.")
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_CREATED,
            message = "Success. The workflow was created. A URI is rendered in the response."),
        @ApiResponse(
            code = 422,
            message = "Invalid tag provided.")})
    public Response create(@Context CoreConnection connection,
                           @ApiParam(value = "Information about this workflow.", required = true) Automation automation)
            throws FMEServerException {
        String id = connection.addAutomation(automation.name, automation.tags);
        return Response.created(uriBuilder.created(id).build()).build();
    }

    /**
     * Update an automation.
     * @param connection the core connection
     * @param id the automation identifier
     * @param automation the automation
     * @return a PUT response
     * @throws FMEServerException if an error occurs
     */
    @PUT
    @Path("/{id}")
    @ApiOperation(
        value = "Update information about an automation workflow",
        notes = "Updates information about an automation workflow.")
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_NO_CONTENT,
            message = "Success. The workflow was updated."),
        @ApiResponse(
            code = HttpServletResponse.SC_NOT_FOUND,
            message = "The workflow with the given ID does not exist."),
        @ApiResponse(
            code = 422,
            message = "Invalid workflow ID or tag provided.")})
    public Response update(@Context CoreConnection connection,
                           @ApiParam("Workflow ID") @PathParam("id") String id,
                           @ApiParam(value = "Information about this workflow.", required = true) Automation automation)
            throws FMEServerException {
        connection.updateAutomation(id, automation.name, automation.tags);
        if (automation.hasJsonPrompt != null) {
            connection.updateAutomationHasJsonPrompt(id, automation.hasJsonPrompt);
        }
        return Response.noContent().build();
    }

    /**
     * Delete an automation.
     * @param connection the core connection
     * @param id the automation id
     * @return a DELETE response
     * @throws FMEServerException if an error occurs
     */
    @DELETE
    @Path("/{id}")
    @ApiOperation(
        value = "Remove an automation workflow",
        notes = "Removes an automation workflow.")
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_NO_CONTENT,
            message = "Success. The workflow was removed."),
        @ApiResponse(
            code = HttpServletResponse.SC_NOT_FOUND,
            message = "The workflow with the given ID does not exist."),
        @ApiResponse(
            code = 422,
            message = "Invalid workflow ID provided.")})
    public Response remove(@Context CoreConnection connection,
                           @ApiParam("Workflow ID") @PathParam("id") String id)
    throws FMEServerException {
        connection.removeAutomation(id);
        return Response.noContent().build();
    }

    /**
     * Retrieve information about the automation's components.
     * @param id the id of the automation resource
     * @return the components resource.
     */
    @Path("/{id}/components")
    public CanvasResource canvas(@ApiParam("Workflow ID") @PathParam("id") String id) {
        CanvasResource resource = context.getResource(CanvasResource.class);
        resource.id = id;
        return resource;
    }

    /**
     * Sets the enabled state of the automation.
     * @param id the id of the automation
     * @param enabled whether it is enabled
     * @return PUT response.
     * @throws COM.elrolix.fmeserver.api.FMEServerException return 422 if state could not be set
     */
    @PUT
    @Path("/{id}/enabled")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    @ApiOperation(
        value = "Enable or disable an automation workflow",
        notes = "Enables or disables an automation workflow.")
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_NO_CONTENT,
            message = "Success. The workflow's enabled state was updated."),
        @ApiResponse(
            code = HttpServletResponse.SC_NOT_FOUND,
            message = "The workflow with the given ID does not exist."),
        @ApiResponse(
            code = 422,
            message = "The workflow's enabled state could not but updated.")})
    public Response enabled(@Context CoreConnection connection,
            @ApiParam("Workflow ID") @PathParam("id") String id,
            @ApiParam(value = "Whether the automation is enabled (true) or disabled (false)", required = true)
            @FormParam("value") boolean enabled)
            throws FMEServerException  {
        // get the status of the operation
        IFMEAutomationStatus status = connection.enableAutomation(id, enabled);
        IFMEAutomationStatus.Type success = enabled ?
            IFMEAutomationStatus.Type.Enabled : IFMEAutomationStatus.Type.Disabled;

        // fail if the requested state was not reached
        if (status.getType() != success) {
            String message = StringUtils.join(status.getMessages(), ", ");
            throw new UnprocessableEntityException(message);
        }
        return Response.noContent().build();
    }

    /**
     * Gets the status of the automation.
     * @param id the id of the automation
     * @return GET response.
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @GET
    @Path("/{id}/status")
    @ApiOperation(
        value = "Get the status of an automation workflow",
        notes = "Gets the status of an automation workflow.",
        response = Status.class)
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_OK,
            message = "Success. The workflow's status is rendered in the response body."),
        @ApiResponse(
            code = HttpServletResponse.SC_NOT_FOUND,
            message = "The workflow with the given ID does not exist.")})
    public Response status(@Context CoreConnection connection,
                           @ApiParam("Workflow ID") @PathParam("id") String id) throws FMEServerException {
        IFMEAutomationLogStatus status = connection.getAutomationStatus(id);
        return Response.ok(Status.create(status)).build();
    }

    /**
     * Retrieves the preview resource of the automation.
     * @param id the id of the automation
     * @return the preview resource
     */
    @Path("/{id}/preview")
    public PreviewResource preview(@ApiParam("Workflow ID") @PathParam("id") String id) {
        PreviewResource resource = context.getResource(PreviewResource.class);
        resource.id = id;
        return resource;
    }

    /**
     * Returns the tags resource.
     * @return the tags resource.
     */
    @ApiOperation(
        value = "Tags",
        response = TagsResource.class)
    @Path("/tags")
    public TagsResource tags() {
        return context.getResource(TagsResource.class);
    }
    /**
     * Returns the status of an automation node.
     * @param connection the core connection
     * @param validation an automation node validation object
     * @return POST response
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @POST
    @Path("/test")
    public Response nodeStatus(@Context CoreConnection connection,
                               @ApiParam(value = "The automation node to validate.", required = true)
                               NodeValidation validation)
            throws FMEServerException {
        // if no object, return 400 error
        if (validation.object == null) {
            return Response.status(Response.Status.BAD_REQUEST).build();
        }

        // get the status
        IFMEAutomationNodeStatus status = (validation.id == null) ?
            connection.validateAutomationNode(validation.object.original(), validation.globals) :
            connection.validateAutomationNode(validation.object.original(), validation.globals,
                validation.id, validation.name);
        return Response.ok(NodeStatus.create(status)).build();
    }

    /**
     * Triggers the webhook of an automation.
     * @param connection the core connection
     * @param headers the HTTP headers
     * @param id automation id
     * @param webhookId webhook id
     * @param content the message content
     * @return POST response
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @POST
    @Path("/{id}/{webhookid}/message")
    @Consumes(MediaType.WILDCARD)
    public Response triggerWebhook(@Context AnonymousCoreConnection connection,
                                   @Context HttpHeaders headers,
                                   @ApiParam("Workflow ID") @PathParam("id") String id,
                                   @ApiParam("Webhook ID") @PathParam("webhookid") String webhookId,
                                   @ApiParam(value = "The message to publish to the webhook_content message key", required = true)
                                   byte[] content) throws FMEServerException {

        Map<String, String> message = createWebhookMessageFromContentType(headers, content);
        connection.triggerWebhook(id, webhookId, message);

        // ACCEPTED is 202
        return Response.status(Response.Status.ACCEPTED).build();
    }

    /**
     * Create a webhook message based on the content type.
     * Text, XML and form content is sent as a string message, JSON content
     * as a JSON trigger message, and any other content is sent base64 encoded.
     * @param headers the HTTP headers
     * @param content the message content
     * @return a webhook message
     * @throws FMEServerException
     */
     private Map<String, String> createWebhookMessageFromContentType(HttpHeaders headers, byte[] content)
             throws FMEServerException {
         MediaType mediaType = headers.getMediaType() == null ? MediaType.APPLICATION_OCTET_STREAM_TYPE : headers.getMediaType();
         String type = mediaType.getType();
         String subType = mediaType.getSubtype();
         if (type.equals("text")) {
             return FMENotificationManager.createWebhookMessage(new String(content, getCharset(mediaType.getParameters())));
         } else if (type.equals("application")) {
             if (subType.contains("xml") || subType.contains("x-www-form-urlencoded")) {
                 return FMENotificationManager.createWebhookMessage(new String(content, getCharset(mediaType.getParameters())));
             } else if(subType.contains("json")) {
                 return FMENotificationManager.createJsonTriggerMessage("webhook.",
                         new String(content, getCharset(mediaType.getParameters())));
             }
         }
         return FMENotificationManager.createWebhookMessage(Base64.getEncoder().encodeToString(content));
     }

    /**
     * Extracts the Charset from the Media Type parameters.
     * @param mediaTypeParams The parameter map from the Media Type
     * @return The charset if found and supported, UTF-8 otherwise.
     */
    private Charset getCharset(Map<String, String> mediaTypeParams) {
        Charset charset;
        if (mediaTypeParams.isEmpty() || mediaTypeParams.get("charset") == null) {
            charset = StandardCharsets.UTF_8;
        } else {
            try {
                charset = Charset.forName(mediaTypeParams.get("charset"));
            } catch (UnsupportedCharsetException el) {
                // Replace unsupported charset with UTF-8
                charset = StandardCharsets.UTF_8;
            }
        }
        return charset;
    }


    /**
     * Triggers the Manual node of an automation.
     * @param connection the core connection
     * @param id the automation identifier
     * @param content the content of the message
     * @return a POST response
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @POST
    @Path("/{id}/trigger")
    @ApiOperation(
        value = "Trigger the Manual node in an enabled automation workflow",
        notes = "Triggers the Manual node in an enabled automation workflow.")
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_ACCEPTED,
            message = "Success. The Manual node was triggered."),
        @ApiResponse(
            code = HttpServletResponse.SC_NOT_FOUND,
            message = "The workflow with the given ID does not exist or the workflow does not contain a Manual trigger."),
        @ApiResponse(
            code = 422,
            message = "Invalid workflow ID or invalid JSON message provided.")})
    public Response triggerManual(@Context CoreConnection connection,
                                  @ApiParam("Workflow ID") @PathParam("id") String id,
                                  @ApiParam("The message with which to trigger the Manual node")
                                  String content) throws FMEServerException {
        connection.triggerAutomationByManual(id,
            FMENotificationManager.createJsonTriggerMessage("manual.", content));

        // ACCEPTED is 202
        return Response.status(Response.Status.ACCEPTED).build();
    }

    /**
     * Triggers the schedule of an automation.
     * @param connection the core connection
     * @param id automation id
     * @param scheduleid schedule id
     * @return POST response
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @POST
    @Path("/{id}/{scheduleid}")
    public Response triggerSchedule(@Context CoreConnection connection,
                                    @ApiParam("Workflow ID") @PathParam("id") String id,
                                    @ApiParam("Schedule ID") @PathParam("scheduleid") String scheduleid)
            throws FMEServerException {
        connection.triggerAutomationBySchedule(id, scheduleid);

        // ACCEPTED is 202
        return Response.status(Response.Status.ACCEPTED).build();
    }

    /**
     * Returns the log file of the automation.
     * @param connection the core connection
     * @param id the automation identifier
     * @param eventId the event filter
     * @param logActionFilter the log action message filter
     * @param errorFilter the error message filter
     * @param warningFilter the warning message filter
     * @param informFilter the information message filter
     * @param sortField the sort field
     * @param offset the offset
     * @param limit the limit
     * @param sinceEnable whether to return results since enable
     * @return a JSON array of the log lines.
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @GET
    @Path("/{id}/log")
    @ApiOperation(
        value = "Get the log of an automation workflow",
        notes = "Gets the log of an automation workflow.",
        response = LogEntryPaginationContainer.class)
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_OK,
            message = "Success. The workflow's log is rendered in the response body."),
        @ApiResponse(
            code = HttpServletResponse.SC_NOT_FOUND,
            message = "The workflow with the given ID does not exist.")})
    public Response log(
            @Context CoreConnection connection,
            @ApiParam("Specifies the offset to start the result, which is useful for iterative results paging.  If "
            + "specified, 'limit' must also be specified.") @QueryParam("offset") @DefaultValue("-1") int offset,
            @ApiParam("Specifies the maximum number of results to return, which is useful for iterative results "
            + "paging.  If specified, 'offset' must also be specified.") @QueryParam("limit") @DefaultValue("-1") int limit,
            @ApiParam("Workflow ID") @PathParam("id") String id,
            @ApiParam("Event ID") @QueryParam("eventId") String eventId,
            @ApiParam("Filter by log action messages.") @QueryParam("logAction") @DefaultValue("false")
                     boolean logActionFilter,
            @ApiParam("Filter by error messages.") @QueryParam("error") @DefaultValue("false") boolean errorFilter,
            @ApiParam("Filter by warning messages.") @QueryParam("warn") @DefaultValue("false")
                     boolean warningFilter,
            @ApiParam("Filter by informational messages.") @QueryParam("inform") @DefaultValue("false")
                     boolean informFilter,
            @ApiParam("Filter by last automation enable.") @QueryParam("sinceEnable") @DefaultValue("true")
                     boolean sinceEnable,
            @ApiParam("Specifies the sort order of the result.  Prefix the property name with '+' to sort in ascending order"
            + " or '-' to sort in descending order.  For example, use '+time' to sort by earliest logs first, and use "
            + "'-time' to sort by latest log lines first. If the prefix is unspecified, the property will be sorted in "
            + "ascending order. If no sorting parameter is specified, the result will be sorted by 'time' in ascending "
            + "order by default.  Sorting is only supported on 'time'.") @QueryParam("sort") @DefaultValue("")
                     String sortField
        ) throws FMEServerException {

        SortValidator validator = new SortValidator("time");
        validator.ensureValid(sortField);

        IFMEAutomationLog log = connection
                .getAutomationLog(id, eventId, logActionFilter, errorFilter, warningFilter, informFilter, sortField,
                        offset, limit, sinceEnable);
        return Response.ok(LogEntryPaginationContainer.create(log, limit, offset)).build();
    }

    /**
     * Download the log file of the automation.
     * @param connection the core connection
     * @param id the automation identifier
     * @param logActionFilter the log action filter
     * @param errorFilter the error filter
     * @param warningFilter the warning filter
     * @param informFilter the information filter
     * @param sortField the sort field
     * @param sinceEnable whether to log since enable
     * @param format the accept extension
     * @return a response with the file contents
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @GET
    @Path("/{id}/log")
    @ApiOperation(
            value = "Download automation workflow log file with filters",
            notes = "Downloads the log file of an automation workflow.",
            produces = MediaType.APPLICATION_OCTET_STREAM)
    @ApiResponses(value = {
            @ApiResponse(
                    code = HttpServletResponse.SC_OK,
                    message = "Success. The workflow's log is downloaded."),
            @ApiResponse(
                    code = HttpServletResponse.SC_NOT_FOUND,
                    message = "The workflow with the given ID does not exist."),
            @ApiResponse(
                    code = 422,
                    message = "Invalid workflow ID provided, or the log file is empty.")})
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    public Response downloadLogWithFilter(@Context CoreConnection connection,
                                          @ApiParam("Workflow ID") @PathParam("id") String id,
                                          @ApiParam("Filter by log action messages.") @QueryParam("logAction")
                                                  @DefaultValue("false")
                                                  boolean logActionFilter,
                                          @ApiParam("Filter by error messages.") @QueryParam("error")
                                                  @DefaultValue("false") boolean errorFilter,
                                          @ApiParam("Filter by warning messages.") @QueryParam("warn")
                                                  @DefaultValue("false")
                                                  boolean warningFilter,
                                          @ApiParam("Filter by informational messages.")
                                                  @QueryParam("inform") @DefaultValue("false")
                                                  boolean informFilter,
                                          @ApiParam("Filter by last automation enable.")
                                                  @QueryParam("sinceEnable")
                                                  @DefaultValue("false") boolean sinceEnable,
                                          @ApiParam("Specifies the sort order of the result.  Prefix the property "
                                          + "name with '+' to sort in ascending order or '-' to sort in descending "
                                          + "order.  For example, use '+time' to sort by earliest logs first, and use "
                                          + "'-time' to sort by latest log lines first. If the prefix is unspecified,"
                                          + " the property will be sorted in ascending order. If no sorting parameter "
                                          + "is specified, the result will be sorted by 'time' in ascending order by "
                                          + "default.  Sorting is only supported on 'time'.") @QueryParam("sort")
                                                  @DefaultValue("")
                                                  String sortField,
                                          @ApiParam("Specifies the response content-type.  Use this query parameter "
                                          + "when it is not possible to control the response format in the HTTP "
                                          + "'Accept' header.  This query parameter is usually used to download a "
                                          + "file without having to set the HTTP 'Accept' header.") @QueryParam("accept")
                                                  AcceptMIMEAdapterFilterV3.AcceptExtension format
    ) throws FMEServerException {

        // Generate the workflow output log.
        IFMEAutomationLogFileInfo logFile = connection
                .generateAutomationLogFile(id, logActionFilter,
                        errorFilter, warningFilter, informFilter, sortField, sinceEnable);

        // The response
        return FileSystemManager.download(logFile.getResource(),
                logFile.getPath(),
                logFile.getName(),
                logFile.getSize())
                .build();
    }

    /**
     * Clears the log file of the automation.
     * @param connection the core connection
     * @param id the automation id.
     * @return DELETE response
     * @throws COM.elrolix.fmeserver.api.FMEServerException if an error occurs
     */
    @DELETE
    @Path("/{id}/log")
    @ApiOperation(
        value = "Clear automation workflow log file",
        notes = "Clears the log file of an automation workflow.")
    @ApiResponses(value = {
        @ApiResponse(
            code = HttpServletResponse.SC_NO_CONTENT,
            message = "Success. The workflow's log is cleared."),
        @ApiResponse(
            code = HttpServletResponse.SC_NOT_FOUND,
            message = "The workflow with the given ID does not exist.")})
    public Response clearLog(@Context CoreConnection connection,
                             @ApiParam("Workflow ID") @PathParam("id") String id) throws FMEServerException {
        connection.clearAutomationLog(id);
        return Response.noContent().build();
    }

    /**
     * Returns the list of event IDs that are defined in the automation.
     * @param connection the core connection
     * @param id the automation identifier
     * @return a GET response
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @GET
    @Path("/{id}/events")
    public Response events(@Context CoreConnection connection,
                           @ApiParam("Workflow ID") @PathParam("id") String id) throws FMEServerException {
        List<IFMEAutomationEventId> events = connection.getAutomationEventIds(id);
        return Response.ok(Event.createList(events)).build();
    }

    /**
     * Returns statistics for the automation.
     * @param connection the core connection
     * @param id the automation identifier
     * @return a GET response
     * @throws COM.elrolix.fmeserver.api.FMEServerException
     */
    @GET
    @Path("/{id}/stats")
    public Response stats(@Context CoreConnection connection,
                          @ApiParam("Workflow ID") @PathParam("id") String id) throws FMEServerException {
        List<IFMEAutomationMetrics> metrics = connection.getAutomationMetrics(id);
        return Response.ok(Metrics.createList(metrics)).build();
    }
}
