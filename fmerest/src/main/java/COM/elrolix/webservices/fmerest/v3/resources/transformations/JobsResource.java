/*
 * Serves REST endpoints for listing, inspecting, cancelling and deleting jobs through the injected
 * core connection, and for reading each job's log file. Listing endpoints turn optional query
 * parameters into a filter map of JOB_* keys. getJobs then fetches one page, shaped by offset,
 * limit, sort and exclude directives, plus a total count for the pagination container. Single-job
 * endpoints resolve the job through acquireShallowJob or acquireDeepJob, which throw
 * NotFoundException for an unknown ID, before they read, abort or delete it. Bulk cancel and
 * delete endpoints issue one connection call per supplied criterion and fall back to an unfiltered
 * call when none is given. Log endpoints locate the file through JobLogManager and either stream
 * it raw or parse it into paged lines.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.utility.JobLogParser;
import COM.elrolix.utility.ds.Pather;
import COM.elrolix.utility.string.QuoteDelimitedFormat;
import COM.elrolix.webservices.AcceptMIMEAdapterFilterV3;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.IConnectionFactory;
import COM.elrolix.webservices.fmerest.v3.library.except.IllegalParameterException;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;
import COM.elrolix.webservices.fmerest.v3.library.except.ParameterPair;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.MultiParameterResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ValidationResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.io.IOHelper;
import COM.elrolix.webservices.fmerest.v3.library.validation.SortValidator;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.FaultTolerantUtils;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Job;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.JobLogLine;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.JobLogLinePaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.JobsPaginationContainer;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Result;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.examples.TransformationManagerExampler;

import com.sun.jersey.api.core.ResourceContext;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Jobs resource
 */
@Api(value = "",
        description = "Jobs")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
public class JobsResource {

    // Connection injected by the container for the current request; every job query, abort and
    // delete in this class goes through it, and log files are located with it as well.
    @Context
    private CoreConnection conn_;

    // Jersey resource context, handed only to JobLogManager when a job's log file is looked up.
    @Context
    private ResourceContext context_;

   //
    // Listing
    //

    //
    // Completed Jobs
    //
    @ApiOperation(value = "Retrieve all completed jobs", response = JobsPaginationContainer.class,
            exampleGenerator = TransformationManagerExampler.class,
            notes = "Retrieves the records for all completed jobs.")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success.  The list of jobs is rendered in the response body."),
            @ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.",
                               response = ValidationResponseNode.class)
    })
    @GET
    @Path("/completed")
    public Response listCompleted(@ApiParam("If specified, only jobs of the specified completed state will be returned, " +
                                             "otherwise all completed jobs are returned. If 'success', then jobs with " +
                                             "'SUCCESS' status are returned. If 'failed', then jobs with 'ABORTED', " +
                                             "'FME_FAILURE', or 'JOB_FAILURE' status are returned.")
                                  @QueryParam("completedState") CompletedState state,
                                  @ApiParam("If specified, only jobs run by the specified user will be returned.")
                                  @QueryParam("userName") String user,
                                  @Deprecated
                                  @QueryParam("exclude") String excludeField,
                                  @ApiParam("If specified, only jobs run by the specified engine will be returned.")
                                  @QueryParam("engineName") String engine,
                                  @ApiParam("If specified, only jobs from the specified repository will be returned.")
                                  @QueryParam("repository") String repository,
                                  @ApiParam("If specified along with repository, only jobs from the specified " +
                                            "repository and workspace will be returned.")
                                  @QueryParam("workspace") String workspace,
                                  @ApiParam("If specified, only jobs run by this source type will be returned.")
                                  @QueryParam("sourceType") SourceType sourceType,
                                  @ApiParam("If specified along with source type, only jobs from the specified type " +
                                            "with the specified id will be returned. For Automations, the source id is " +
                                            "the automation id. For WorkspaceSubscriber, the source id is the name of " +
                                            "the subscription. For Scheduler, the source id is the category and name " +
                                            "of the schedule separated by '/'. For example, 'Category/Name'.")
                                  @QueryParam("sourceID") String sourceID,
                                  @ApiParam("Specifies the offset to start the result, which is useful for iterative " +
                                            "results paging.  If specified, 'limit' must also be specified.")
                                  @QueryParam("offset") @DefaultValue("-1") int nOffset,
                                  @ApiParam("Specifies the maximum number of results to return, which is useful for " +
                                            "iterative results paging.  If specified, 'offset' must also be " +
                                            "specified.")
                                  @QueryParam("limit") @DefaultValue("-1") int nLimit,
                                  @ApiParam("Specifies the sort order of the result.  Prefix the property name with " +
                                            "'+' to sort in ascending order or '-' to sort in descending order.  " +
                                            "For example, '+workspace' to sort by workspace name in ascending order.  " +
                                            "If the prefix is unspecified, the property will be sorted in ascending " +
                                            "order.  If no sorting parameter is specified, the result will be sorted " +
                                            "by 'timeFinished' in descending order by default.  Sorting is only " +
                                            "supported on 'workspace'.")
                                  @QueryParam("sort") @DefaultValue("") String sortField) throws FMEServerException {
        // Each optional criterion enters the filter only when it is non-empty (see
        // addFilterIfPresent), so a request with just userName=alice yields {JOB_USER=alice,
        // JOB_STATUS=COMPLETED}.
        Map<String, String> jobFilter = new HashMap<>();
        addFilterIfPresent(jobFilter, "JOB_USER", user);
        addFilterIfPresent(jobFilter, "JOB_ENGINE", engine);
        addFilterIfPresent(jobFilter, "JOB_REPOSITORY", repository);
        addFilterIfPresent(jobFilter, "JOB_WORKSPACE", workspace);
        addFilterIfPresent(jobFilter, "JOB_SOURCE_ID", sourceID);
        // The source type is translated to its server code before filtering, e.g. Schedules
        // becomes SCHEDULES.
        if (sourceType != null)
            jobFilter.put("JOB_SOURCE_TYPE", getSourceTypeStringFromEnum(sourceType));
        // JOB_STATUS is set in both branches. A missing completedState means the broad COMPLETED
        // status, while completedState=failed narrows it to FAILED through getStateStringFromEnum.
        // The null check must come first, because a switch on a null enum throws
        // NullPointerException.
        if (state != null)
            jobFilter.put("JOB_STATUS", getStateStringFromEnum(state));
        else
            jobFilter.put("JOB_STATUS", "COMPLETED");

        // The caller's sort string is passed on unchanged; the other listing endpoints pass an
        // empty sort instead.
        return getJobs(nOffset, nLimit, excludeField, jobFilter, sortField);
    }

    //
    // Running Jobs
    //
    @ApiOperation(value = "Retrieve all running jobs", response = JobsPaginationContainer.class,
            exampleGenerator = TransformationManagerExampler.class,
            notes = "Retrieves the records for all currently running jobs.")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success.  The list of jobs is rendered in the response body.")
    })
    @GET
    @Path("/running")
    public Response listRunning(@ApiParam("If specified, only jobs run by the specified user will be returned.")
                                @QueryParam("userName") String user,
                                @Deprecated
                                @QueryParam("exclude") String excludeField,
                                @ApiParam("If specified, only jobs run by the specified engine will be returned.")
                                @QueryParam("engineName") String engine,
                                @ApiParam("If specified, only jobs from the specified repository will be returned.")
                                @QueryParam("repository") String repository,
                                @ApiParam("If specified along with repository, only jobs from the specified " +
                                          "repository and workspace will be returned.")
                                @QueryParam("workspace") String workspace,
                                @ApiParam("If specified, only jobs run by this source type will be returned.")
                                @QueryParam("sourceType") SourceType sourceType,
                                @ApiParam("If specified along with source type, only jobs from the specified type " +
                                          "with the specified id will be returned. For Automations, the source id is " +
                                          "the automation id. For WorkspaceSubscriber, the source id is the name of " +
                                          "the subscription. For Scheduler, the source id is the category and name " +
                                          "of the schedule separated by '/'. For example, 'Category/Name'.")
                                @QueryParam("sourceID") String sourceID,
                                @ApiParam("Specifies the offset to start the result, which is useful for iterative " +
                                          "results paging.  If specified, 'limit' must also be specified.")
                                @QueryParam("offset") @DefaultValue("-1") int nOffset,
                                @ApiParam("Specifies the maximum number of results to return, which is useful for " +
                                          "iterative results paging.  If specified, 'offset' must also be " +
                                          "specified.")
                                @QueryParam("limit") @DefaultValue("-1") int nLimit) throws FMEServerException {
        // Running jobs are filtered by the PULLED status. Unlike the queued and active listings,
        // which go through listByStatus, this filter also accepts an engine name.
        Map<String, String> jobFilter = new HashMap<>();
        jobFilter.put("JOB_STATUS", "PULLED");
        addFilterIfPresent(jobFilter, "JOB_USER", user);
        addFilterIfPresent(jobFilter, "JOB_ENGINE", engine);
        addFilterIfPresent(jobFilter, "JOB_REPOSITORY", repository);
        addFilterIfPresent(jobFilter, "JOB_WORKSPACE", workspace);
        addFilterIfPresent(jobFilter, "JOB_SOURCE_ID", sourceID);
        if (sourceType != null)
            jobFilter.put("JOB_SOURCE_TYPE", getSourceTypeStringFromEnum(sourceType));
        // No sort parameter is exposed here, so the directives always get an empty sort string.
        return getJobs(nOffset, nLimit, excludeField, jobFilter, "");
    }

    //
    // Queued Jobs
    //
    @ApiOperation(value = "Retrieve all queued jobs", response = JobsPaginationContainer.class,
            exampleGenerator = TransformationManagerExampler.class,
            notes = "Retrieves the records for all jobs waiting in the queue.")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success.  The list of jobs is rendered in the response body.")
    })
    @GET
    @Path("/queued")
    public Response listQueued(@ApiParam("If specified, only jobs run by the specified user will be returned.")
                               @QueryParam("userName") String user,
                               @Deprecated
                               @QueryParam("exclude") String excludeField,
                               @ApiParam("If specified, only jobs from the specified repository will be returned.")
                               @QueryParam("repository") String repository,
                               @ApiParam("If specified along with repository, only jobs from the specified " +
                                         "repository and workspace will be returned.")
                               @QueryParam("workspace") String workspace,
                               @ApiParam("If specified, only jobs run by this source type will be returned.")
                               @QueryParam("sourceType") SourceType sourceType,
                               @ApiParam("If specified along with source type, only jobs from the specified type " +
                                         "with the specified id will be returned. For Automations, the source id is " +
                                         "the automation id. For WorkspaceSubscriber, the source id is the id of " +
                                         "the subscription. For Scheduler, the source id is the category and name " +
                                         "of the schedule separated by '/'. For example, 'Category/Name'.")
                               @QueryParam("sourceID") String sourceID,
                               @ApiParam("Specifies the offset to start the result, which is useful for iterative " +
                                         "results paging.  If specified, 'limit' must also be specified.")
                               @QueryParam("offset") @DefaultValue("-1") int nOffset,
                               @ApiParam("Specifies the maximum number of results to return, which is useful for " +
                                         "iterative results paging.  If specified, 'offset' must also be " +
                                         "specified.")
                               @QueryParam("limit") @DefaultValue("-1") int nLimit) throws FMEServerException {

        // Delegates with the QUEUED status; this listing offers no engine filter.
        return listByStatus(user, excludeField, repository, workspace, sourceType, sourceID, nOffset, nLimit, "QUEUED");
    }

    //
    // Queued and Running Jobs
    //
    @ApiOperation(value = "Retrieve all running and queued jobs", response = JobsPaginationContainer.class,
            exampleGenerator = TransformationManagerExampler.class,
            notes = "Retrieves the records for all jobs currently running or waiting in the queue.")
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "Success.  The list of jobs is rendered in the response body.")
    })
    @GET
    @Path("/active")
    public Response listRunningAndQueued(@ApiParam("If specified, only jobs run by the specified user will be returned.")
                                         @QueryParam("userName") String user,
                                         @Deprecated
                                         @QueryParam("exclude") String excludeField,
                                         @ApiParam("If specified, only jobs from the specified repository will be returned.")
                                         @QueryParam("repository") String repository,
                                         @ApiParam("If specified along with repository, only jobs from the specified " +
                                                   "repository and workspace will be returned.")
                                         @QueryParam("workspace") String workspace,
                                         @ApiParam("If specified, only jobs run by this source type will be returned.")
                                         @QueryParam("sourceType") SourceType sourceType,
                                         @ApiParam("If specified along with source type, only jobs from the specified type " +
                                                   "with the specified id will be returned. For Automations, the source id is " +
                                                   "the automation id. For WorkspaceSubscriber, the source id is the id of " +
                                                   "the subscription. For Scheduler, the source id is the category and name " +
                                                   "of the schedule separated by '/'. For example, 'Category/Name'.")
                                         @QueryParam("sourceID") String sourceID,
                                         @ApiParam("Specifies the offset to start the result, which is useful for iterative " +
                                                   "results paging.  If specified, 'limit' must also be specified.")
                                         @QueryParam("offset") @DefaultValue("-1") int nOffset,
                                         @ApiParam("Specifies the maximum number of results to return, which is useful for " +
                                                   "iterative results paging.  If specified, 'offset' must also be " +
                                                   "specified.")
                                         @QueryParam("limit") @DefaultValue("-1") int nLimit) throws FMEServerException {

        // QUEUED_OR_PULLED spans both the queued status and the PULLED status that listRunning
        // uses for running jobs.
        return listByStatus(user, excludeField, repository, workspace, sourceType, sourceID, nOffset, nLimit, "QUEUED_OR_PULLED");
    }

    // Shared filter builder for the queued and active listings. The category string becomes
    // JOB_STATUS, and the user, repository, workspace and source criteria are added only when
    // present. It never sets JOB_ENGINE and always passes an empty sort.
    private Response listByStatus(String user, String excludeField, String repository, String workspace,
                                  SourceType sourceType, String sourceID, int nOffset, int nLimit, String category)
            throws FMEServerException {

        Map<String,String> jobFilter = new HashMap<>();
        jobFilter.put("JOB_STATUS", category);
        addFilterIfPresent(jobFilter, "JOB_USER", user);
        addFilterIfPresent(jobFilter, "JOB_REPOSITORY", repository);
        addFilterIfPresent(jobFilter, "JOB_WORKSPACE", workspace);
        addFilterIfPresent(jobFilter, "JOB_SOURCE_ID", sourceID);
        if (sourceType != null)
            jobFilter.put("JOB_SOURCE_TYPE", getSourceTypeStringFromEnum(sourceType));
        return getJobs(nOffset, nLimit, excludeField, jobFilter, "");
    }

    //
    // Shared
    //
    @ApiOperation(value = "Retrieve the job record according to the specified ID", response = Job.class,
            exampleGenerator = TransformationManagerExampler.class,
            notes = "Given an ID, this retrieves the record for a job, regardless of whether it is queued, running or " +
                    "completed.")
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The job does not exist.", response = BaseResponseNode.class),
            @ApiResponse(code = 200, message = "Success.  The specified job is rendered in the response body.")
    })
    @GET
    @Path("/id/{jobid}")
    public Response get(@ApiParam("The ID of the job to return.")
                        @PathParam("jobid") long nJobID) throws FMEServerException {
        // Uses the deep lookup so the record carries workspace details whenever the job's
        // workspace can still be resolved; an unknown ID fails inside acquireDeepJob with
        // NotFoundException.
        Job entity = acquireDeepJob(nJobID);
        return Response.ok(entity).build();
    }

    // Returns the request stored with the job record. A job that exists but carries no request
    // yields a 404 with its own message, while an unknown job ID already fails inside
    // acquireDeepJob.
    @ApiOperation(value = "Retrieve a job's transformation request", response = Request.class,
            exampleGenerator = TransformationManagerExampler.class,
            notes = "Given a job ID, retrieves the associated FME transformation request object, " +
                    "including all directives and published parameters originally specified")
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The job does not exist or does not contain request information.",
                               response = BaseResponseNode.class),
            @ApiResponse(code = 200, message = "Success.  The job's request information is rendered in the response body.")
    })
    @GET
    @Path("/id/{jobid}/request")
    public Response request(@ApiParam("The ID of the job.")
                            @PathParam("jobid") long nJobID) throws FMEServerException {
        Request request = acquireDeepJob(nJobID).getRequest();
        if (request != null)
            return Response.ok(request).build();
        // Reached only when the job exists but getRequest returned null; the job ID string is
        // passed alongside the message.
        throw new NotFoundException(MessageFormat.format("The requested job for id \"{0}\" does not contain request information",
        nJobID), Long.toString(nJobID));
    }

    @ApiOperation(value = "Retrieve a job's transformation result", response = Result.class,
            exampleGenerator = TransformationManagerExampler.class,
            notes = "Given a job ID, retrieves the associated FME transformation result object.  " +
                    "Available only for completed jobs.")
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The job does not exist or does not contain result information.",
                               response = BaseResponseNode.class),
            @ApiResponse(code = 200, message = "Success.  The job's result information is rendered in the response body.")
    })
    @GET
    @Path("/id/{jobid}/result")
    public Response result(@ApiParam("The ID of the job.")
                           @PathParam("jobid") long nJobID,
                           @QueryParam("longPoll") @DefaultValue("false") boolean longPoll) throws FMEServerException {
        // A shallow lookup suffices because only the result is read, not workspace details;
        // getResult may still be null for a job that exists.
        Result result = acquireShallowJob(nJobID).getResult();
        if (result != null)
            return Response.ok(result).build();
        // With longPoll=true the missing result is handed to conn_.waitForJob instead of being
        // answered with 404 at once. The configured interval is multiplied by 1000, so an interval
        // of 30 is passed as 30000, and the returned value is turned into a response by
        // RootTransformationManagerResource.buildResponse.
        if (longPoll) {
            int seconds = Application.getSingleton().longPollInterval;
            return RootTransformationManagerResource.buildResponse(conn_.waitForJob(nJobID, seconds * 1000));
        } else {
            // Without longPoll, an existing job that has no result is reported as 404, with the ID
            // string passed alongside the message.
            throw new NotFoundException(MessageFormat.format("The requested job for id \"{0}\" does not contain result information",
                    nJobID), Long.toString(nJobID));
        }
    }

    //
    // Jobs - logs
    //
    @ApiOperation(value = "Retrieve job log",
            notes = "Retrieves the log file of a job as plain text.",
            produces = MediaType.TEXT_PLAIN,
            exampleGenerator = TransformationManagerExampler.class)
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The job or log file does not exist.",
                               response = BaseResponseNode.class),
            @ApiResponse(code = 200, message = "Success.  The job log is rendered in the response body.")
    })
    @Produces(MediaType.TEXT_PLAIN)
    @GET
    @Path("/id/{jobid}/log")
    public Response logText(@ApiParam("The ID of the job.")
                            @PathParam("jobid") long nJobID) throws IOException, FMEServerException {
        // Three GET methods share this path and differ only in @Produces, so JAX-RS picks logText,
        // logDownload or logParsed by matching the Accept header against text/plain,
        // application/octet-stream or application/json. The file is located before any output is
        // written, so a missing job or log fails the request up front.
        File logFile = JobLogManager.getJobLogFile(conn_, context_, nJobID);
        // The stream is opened here, outside the lambda, so a missing or unreadable file raises an
        // IOException from this method rather than after the response has begun; the open stream
        // is then owned by the StreamingOutput.
        FileInputStream fin = new FileInputStream(logFile);
        StreamingOutput entity = (output) -> {
            // copyLarge copies through a buffer with a long byte count, so logs past 2 GB stream
            // without being read fully into memory. The finally clause closes the input even when
            // the copy throws, for example on a dropped client.
            try {
                IOUtils.copyLarge(fin, output);
            } finally {
                IOHelper.closeNoisily(fin);
            }
        };
        return Response.ok(entity).build();
    }

    // Same stream as logText, but served as application/octet-stream with a download file name
    // built from the ID; job 17, for example, gives job_17.log to IOHelper.filename.
    @ApiOperation(value = "Download job log file",
            notes = "Downloads the log file of a job.",
            produces = MediaType.APPLICATION_OCTET_STREAM,
            exampleGenerator = TransformationManagerExampler.class)
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The job or log file does not exist.",
                               response = BaseResponseNode.class),
            @ApiResponse(code = 200, message = "Success.  The job log is downloaded.")
    })
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    @GET
    @Path("/id/{jobid}/log")
    public Response logDownload(@ApiParam("The ID of the job.")
                                @PathParam("jobid") long nJobID,
                                @ApiParam("Specifies the response content-type.  Use this query parameter when it is not " +
                                        "possible to control the response format in the HTTP 'Accept' header.  This " +
                                        "query parameter is usually used to download a file without having to set the " +
                                        "HTTP 'Accept' header." )
                                @QueryParam("accept") AcceptMIMEAdapterFilterV3.AcceptExtension format) throws IOException, FMEServerException {
        // Looked up and opened before the response is built, for the same reason as in logText.
        File logFile = JobLogManager.getJobLogFile(conn_, context_, nJobID);
        FileInputStream fin = new FileInputStream(logFile);

        StreamingOutput entity = (output) -> {
            try {
                IOUtils.copyLarge(fin, output);
            } finally {
                IOHelper.closeNoisily(fin);
            }
        };
        // The name is prefixed with job_ and suffixed with .log around the numeric ID, so distinct
        // jobs get distinct file names.
        return IOHelper.filename("job_" + nJobID + ".log", Response.ok(entity)).build();
    }

    // Form-encoded POST variant of the download: it accepts the same path and accept parameter and
    // delegates straight to logDownload, so both produce identical bodies and file names.
    @ApiOperation(value = "Download job log file",
            notes = "Downloads the log file of a job.",
            produces = MediaType.APPLICATION_OCTET_STREAM,
            exampleGenerator = TransformationManagerExampler.class)
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The job or log file does not exist.",
                               response = BaseResponseNode.class),
            @ApiResponse(code = 200, message = "Success.  The job log is downloaded.")
    })
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    @Produces({MediaType.APPLICATION_OCTET_STREAM})
    @POST
    @Path("/id/{jobid}/log")
    public Response logPostDownload(@ApiParam("The ID of the job.")
                                    @PathParam("jobid") long nJobID,
                                    @ApiParam("Specifies the response content-type.  Use this query parameter when it is not " +
                                            "possible to control the response format in the HTTP 'Accept' header.  This " +
                                            "query parameter is usually used to download a file without having to set the " +
                                            "HTTP 'Accept' header." )
                                    @QueryParam("accept") AcceptMIMEAdapterFilterV3.AcceptExtension format) throws IOException, FMEServerException {
        return logDownload(nJobID, format);
    }


    // Parses the log into JSON lines, with paging, per-level filters and an optional time sort.
    @ApiOperation(value = "Retrieve parsed job log",
            notes = "Retrieves the log file of a job parsed as JSON.",
            response = JobLogLinePaginationContainer.class,
            exampleGenerator = TransformationManagerExampler.class)
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The job or log file does not exist.",
                               response = BaseResponseNode.class),
            @ApiResponse(code = 200, message = "Success.  The job log is rendered in the response body.")
    })
    @Produces(MediaType.APPLICATION_JSON)
    @GET
    @Path("/id/{jobid}/log")
    public Response logParsed(@ApiParam("The ID of the job.")
                              @PathParam("jobid") long nJobID,
                              @ApiParam( "Specifies the offset to start the result, which is useful for iterative " +
                                      "results paging.  If specified, 'limit' must also be specified." )
                              @QueryParam("offset") @DefaultValue("-1") int nOffset,
                              @ApiParam( "Specifies the maximum number of results to return, which is useful for " +
                                      "iterative results paging.  If specified, 'offset' must also be " +
                                      "specified." )
                              @QueryParam("limit") @DefaultValue("-1") int nLimit,
                              @ApiParam( "Filter by errors." )
                              @QueryParam("error") @DefaultValue("false") boolean errorFilter,
                              @ApiParam( "Filter by warnings." )
                              @QueryParam("warn") @DefaultValue("false") boolean warningFilter,
                              @ApiParam( "Filter by information." )
                              @QueryParam("inform") @DefaultValue("false") boolean informFilter,
                              @ApiParam("Specifies the sort order of the result.  Prefix the property name with " +
                                        "'+' to sort in ascending order or '-' to sort in descending order.  " +
                                        "For example, use '+time' to sort by earliest logs first, and use " +
                                        "'-time' to sort by latest log lines first. If the prefix is " +
                                        "unspecified, the property will be sorted in ascending order. " +
                                        "If no sorting parameter is specified, the result will be " +
                                        "sorted by 'time' in ascending order by default.  " +
                                        "Sorting is only supported on 'time'.")
                              @QueryParam("sort") @DefaultValue("") String sortField) throws IOException, FMEServerException {
        // Only 'time' is accepted as a sort property, and validation runs before the log file is
        // located, so an invalid sort fails without any file lookup.
        SortValidator validator = new SortValidator ("time");
        validator.ensureValid (sortField);
        File logFile = JobLogManager.getJobLogFile(conn_, context_, nJobID);
        // All three level flags are always put into the map, false included, so JobLogParser
        // always receives explicit LOG_ERROR, LOG_WARN and LOG_INFORM entries; how the flags
        // combine is decided by the parser.
        Map<String,Boolean> filter = new HashMap<>();
        filter.put("LOG_ERROR", errorFilter);
        filter.put("LOG_WARN", warningFilter);
        filter.put("LOG_INFORM", informFilter);
        // The parser takes limit before offset, the reverse of the query order; the -1 defaults
        // reach it unchanged when paging is not requested.
        JobLogParser parser = new JobLogParser(logFile, nLimit, nOffset, filter, sortField);
        // Each parsed line is converted with JobLogLine::fromServer. The container's count comes
        // from getNumIncludedLines, not from the size of the converted list, and it gets limit and
        // offset in that order.
        return Response.ok( JobLogLinePaginationContainer.create(parser.getLogLines().stream().map(JobLogLine::fromServer).collect(Collectors.toList()),
                parser.getNumIncludedLines(), nLimit, nOffset)).build();
    }

    // Deletes one completed job record. The job is fetched first, so an unknown ID yields
    // NotFoundException before any delete is issued.
    @ApiOperation(value = "Remove a completed job", exampleGenerator = TransformationManagerExampler.class,
            notes = "Removes the job record from the database.")
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The specified job ID was not found.", response = ResourceCentricResponseNode.class),
            @ApiResponse(code = 204, message = "Success.  The job was removed.  The response body is empty.")
    })
    @DELETE
    @Path("/completed/{jobid}")
    public Response removeCompleted(@ApiParam("The ID of the job to remove.")
                                    @PathParam("jobid") long nJobID) throws FMEServerException {
        acquireShallowJob(nJobID);
        // The single ID is wrapped in a one-element array because the builder takes an ID list
        // here, the same directive the bulk delete uses for its id parameter.
        conn_.deleteCompletedJobs(DirectivesBuilder.start().jobIDList(new Long[]{nJobID}).build());
        return Response.noContent().build();
    }

    //
    // Running Jobs Section
    //
    @ApiOperation(value = "Cancel a running job", exampleGenerator = TransformationManagerExampler.class,
            notes = "Cancels the job and marks it as aborted in the completed jobs section, but does not remove it from " +
                    "the database.  To completely remove a job, issue a second request to \"/completed/< job id >\".")
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The specified job ID was not found.", response = ResourceCentricResponseNode.class),
            @ApiResponse(code = 204, message = "Success.  The job was cancelled.  The response body is empty.")
    })
    @DELETE
    @Path("/running/{jobid}")
    public Response removeRunning(@ApiParam("The ID of the job to cancel.")
                                  @PathParam("jobid") long nJobID) throws FMEServerException {
        // Running, queued and active cancellation share one code path; the path segment does not
        // restrict which kind of job the ID may refer to.
        return removeById(nJobID);
    }

    //
    // Queued Jobs Section
    //
    @ApiOperation(value = "Cancel a queued job", exampleGenerator = TransformationManagerExampler.class,
            notes = "Cancels the job and marks it as aborted in the completed jobs section, but does not remove it from " +
                    "the database.  To completely remove a job, issue a second request to \"/completed/< job id >\".")
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The specified job ID was not found.", response = ResourceCentricResponseNode.class),
            @ApiResponse(code = 204, message = "Success.  The job was cancelled.  The response body is empty.")
    })
    @DELETE
    @Path("/queued/{jobid}")
    public Response removeQueued(@ApiParam("The ID of the job to cancel.")
                                 @PathParam("jobid") long nJobID) throws FMEServerException {
        // As with removeRunning, there is no check that the job is actually queued before it is
        // aborted.
        return removeById(nJobID);
    }


    //
    // Running and Queued Jobs Section
    //
    @ApiOperation(value = "Cancel a running or queued job", exampleGenerator = TransformationManagerExampler.class,
            notes = "Cancels the job and marks it as aborted in the completed jobs section, but does not remove it from " +
                    "the database.  To completely remove a job, issue a second request to \"/completed/< job id >\".")
    @ApiResponses(value = {
            @ApiResponse(code = 404, message = "The specified job ID was not found.", response = ResourceCentricResponseNode.class),
            @ApiResponse(code = 204, message = "Success.  The job was cancelled.  The response body is empty.")
    })
    @DELETE
    @Path("/active/{jobid}")
    public Response removeRunningOrQueued(@ApiParam("The ID of the job to cancel.")
                                          @PathParam("jobid") long nJobID) throws FMEServerException {
        return removeById(nJobID);
    }

    // Shared by the three single-job cancel endpoints above.
    private Response removeById(long nJobID) throws FMEServerException {
        // The existence check comes first so a missing ID maps to 404 rather than reaching
        // abortJob; the returned Job itself is discarded.
        acquireShallowJob(nJobID);
        conn_.abortJob(nJobID);
        return Response.noContent().build();
    }

    //
    // Deletion Section
    //
    private static void validateIdRange(Long id0, Long idN) {
        // Callers invoke this only after checking that both bounds are non-null, since the Long
        // parameters are unboxed in these comparisons. A reversed range such as idmin=50, idmax=10
        // is rejected, with both values reported as parameters.
        if (id0 > idN)
            throw new IllegalParameterException(MessageFormat.format("ID range incorrect, 'idmin' must be less than or " +
                    "equal to 'idmax', but {0} > {1}", id0, idN),
                    ParameterPair.of("idmin", id0), ParameterPair.of("idmax", idN));

        // The range is inclusive, so idmin=42 and idmax=99 give a span of 58. A span above
        // Integer.MAX_VALUE is refused as too many jobs, e.g. idmin=0 with idmax=2147483647 gives
        // 2147483648.
        long span = idN - id0 + 1;
        if (span > Integer.MAX_VALUE)
            throw new IllegalParameterException(MessageFormat.format("Too many jobs ({0}) requested to remove, " +
                    "specify a smaller range", span),
                    ParameterPair.of("idmin", id0), ParameterPair.of("idmax", idN));
    }

    // Bulk delete of completed job records. Each supplied criterion gets its own
    // deleteCompletedJobs call carrying only that directive, in the order id list, range, max age,
    // user, so criteria are not intersected: id=5&userName=bob issues two separate deletes. A
    // range with only idmin or only idmax counts as no range.
    @ApiOperation(value = "Remove jobs based on a list of IDs, an ID range, or a maximum age parameter",
            notes = "Allows removing jobs in multiple ways: Remove a list of specific jobs using 'id'; Remove a range " +
                    "of jobs using 'idmax' and 'idmin'; cull old completed jobs using 'maxage'; or remove all jobs " +
                    "for a user.  Typically only one method is used.  Job records are completely removed from the " +
                    "database.")
    @ApiResponses(value = {
            @ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = MultiParameterResponseNode.class),
            @ApiResponse(code = 204, message = "Success.  The job, set of jobs, or job range was deleted.  The response body is empty.")
    })
    @Path("/completed")
    @DELETE
    public Response removeCompleted(@ApiParam("List of job IDs to delete.")
                                    @QueryParam("id")
                                    List<Long> vID,
                                    @ApiParam(value = "The minimum job ID in a range of jobs to delete.", defaultValue = "42")
                                    @QueryParam("idmin")
                                    Long id0,
                                    @ApiParam(value = "The maximum job ID in a range of jobs to delete.", defaultValue = "99")
                                    @QueryParam("idmax")
                                    Long idN,
                                    @ApiParam(value = "The maximum age (in seconds) of job records to keep.  " +
                                                      "Jobs that are older than the specified age are discarded.",
                                              defaultValue = "604800")
                                    @QueryParam("maxage")
                                    Long maxage,
                                    @ApiParam("If specified, only jobs run by the specified user will be deleted.")
                                    @QueryParam("userName") String user) throws FMEServerException {
        if (vID != null && !vID.isEmpty())
            conn_.deleteCompletedJobs( DirectivesBuilder.start().jobIDList(vID).build() );
        // Range validation happens only when both ends are present, and it runs after any id-list
        // delete has already been issued in the same request.
        if (id0 != null && idN != null) {
            validateIdRange(id0, idN);
            conn_.deleteCompletedJobs( DirectivesBuilder.start().jobIDMin(id0).jobIDMax(idN).build() );
        }
        // maxage is passed as given, in seconds. The 604800 in the annotation is documentation
        // only, not a JAX-RS default, so an absent maxage skips this step.
        if (maxage != null) {
            conn_.deleteCompletedJobs( DirectivesBuilder.start().jobMaxAge(maxage).build() );
        }
        if (!StringUtils.isEmpty(user))
            conn_.deleteCompletedJobs( DirectivesBuilder.start().jobUser(user).build() );
        // The fallback runs only when no criterion is usable: an empty id list, a lone idmin or
        // idmax, a missing maxage and an empty userName all count as absent.
        if ((vID == null || vID.isEmpty()) && (id0 == null || idN == null) && maxage == null && StringUtils.isEmpty(user))
            conn_.deleteCompletedJobs( null ); // We are deleting everything
        return Response.noContent().build();
    }

    // Cancels running jobs; every directive carries the RUNNING category. ID-list and range
    // cancellations go through this request's connection only. The per-user and cancel-everything
    // cases go through abortJobs, which repeats the call on every core node that
    // FaultTolerantUtils returns.
    @ApiOperation(value = "Cancel running jobs based on a list of IDs, an ID range, or a maximum age parameter",
            notes = "Allows removing or cancelling jobs in multiple ways: Remove a list of specific jobs using 'id'; " +
                    "Remove a range of jobs using 'idmax' and 'idmin'; cull old completed jobs using 'maxage'; or remove all jobs " +
                    "for a user.  Typically only one method is used.  Running obs are cancelled, flagged as aborted, and " +
                    "moved to the completed section, but not removed from the database.  To completely remove jobs from " +
                    "the database, issue a second DELETE request to \"/completed\".")
    @ApiResponses(value = {
            @ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = MultiParameterResponseNode.class),
            @ApiResponse(code = 204, message = "Success.  The job, set of jobs, or job range was cancelled.  The response body is empty.")
    })
    @Path("/running")
    @DELETE
    public Response removeRunning(@ApiParam("List of job IDs to cancel.")
                                  @QueryParam("id")
                                  List<Long> vID,
                                  @ApiParam(value = "The minimum job ID in a range of jobs to cancel.", defaultValue = "42")
                                  @QueryParam("idmin")
                                  Long id0,
                                  @ApiParam(value = "The maximum job ID in a range of jobs to cancel.", defaultValue = "99")
                                  @QueryParam("idmax")
                                  Long idN,
                                  @ApiParam("If specified, only jobs run by the specified user will be cancelled.")
                                  @QueryParam("userName")
                                  String user,
                                  @Context
                                  IConnectionFactory factory,
                                  @Context
                                  AnonymousCoreConnection internalConn) throws FMEServerException {
        if (vID != null && !vID.isEmpty())
            conn_.abortJobs( DirectivesBuilder.start().jobCategory("RUNNING").jobIDList(vID).build() );
        // The range is validated after any id-list abort has already been sent.
        if (id0 != null && idN != null) {
            validateIdRange(id0, idN);
            conn_.abortJobs( DirectivesBuilder.start().jobCategory("RUNNING").jobIDMin(id0).jobIDMax(idN).build() );
        }
        // The per-user directives map is built once, and the same map is sent to each node.
        if (!StringUtils.isEmpty(user)) {
            Map<String, String> directives = DirectivesBuilder.start().jobCategory("RUNNING").jobUser(user).build();
            abortJobs(factory, internalConn, conn_, directives);
        }
        // With no usable id list, range or user, every RUNNING job is cancelled, again across all
        // core nodes.
        if ((vID == null || vID.isEmpty()) && (id0 == null || idN == null) && StringUtils.isEmpty(user)) {
            Map<String, String> directives = DirectivesBuilder.start().jobCategory("RUNNING").build();
            abortJobs(factory, internalConn, conn_, directives);
        }
        return Response.noContent().build();
    }

    // Cancels queued jobs under the QUEUED category. Unlike the running variant, every case here,
    // per-user and cancel-all included, uses only this request's connection.
    @ApiOperation(value = "Cancel queued jobs based on a list of IDs, an ID range, or a maximum age parameter",
            notes = "Allows removing or cancelling jobs in multiple ways: Remove a list of specific jobs using 'id'; " +
                    "Remove a range of jobs using 'idmax' and 'idmin'; cull old completed jobs using 'maxage'; or remove all jobs " +
                    "for a user.  Typically only one method is used.  Jobs are cancelled, flagged as aborted, and " +
                    "moved to the completed section, but not removed from the database.  To completely remove jobs " +
                    "from the database, issue a second request to \"/completed\".")
    @ApiResponses(value = {
            @ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = MultiParameterResponseNode.class),
            @ApiResponse(code = 204, message = "Success.  The job, set of jobs, or job range was cancelled.  The response body is empty.")
    })
    @Path("/queued")
    @DELETE
    public Response removeQueued(@ApiParam("List of job IDs to cancel.")
                                 @QueryParam("id")
                                 List<Long> vID,
                                 @ApiParam(value = "The minimum job ID in a range of jobs to cancel.", defaultValue = "42")
                                 @QueryParam("idmin")
                                 Long id0,
                                 @ApiParam(value = "The maximum job ID in a range of jobs to cancel.", defaultValue = "99")
                                 @QueryParam("idmax")
                                 Long idN,
                                 @ApiParam("If specified, only jobs run by the specified user will be cancelled.")
                                 @QueryParam("userName") String user) throws FMEServerException {
        if (vID != null && !vID.isEmpty())
            conn_.abortJobs( DirectivesBuilder.start().jobCategory("QUEUED").jobIDList(vID).build() );
        if (id0 != null && idN != null) {
            validateIdRange(id0, idN);
            conn_.abortJobs( DirectivesBuilder.start().jobCategory("QUEUED").jobIDMin(id0).jobIDMax(idN).build() );
        }
        if (!StringUtils.isEmpty(user))
            conn_.abortJobs( DirectivesBuilder.start().jobCategory("QUEUED").jobUser(user).build() );
        // Same fallback rule as the other bulk endpoints: an empty id list, a lone range bound and
        // an empty user all count as absent, so such a request cancels every queued job.
        if ((vID == null || vID.isEmpty()) && (id0 == null || idN == null) && StringUtils.isEmpty(user))
            conn_.abortJobs( DirectivesBuilder.start().jobCategory("QUEUED").build() );
        return Response.noContent().build();
    }

    //
    // Helpers
    //
    private void abortJobs(IConnectionFactory factory, AnonymousCoreConnection internalConn, CoreConnection conn,
                           Map<String, String> directives) throws FMEServerException {
        // Connections to all core nodes are gathered from the anonymous internal connection, the
        // caller's connection and the factory. The same directives map is then sent to each. An
        // exception from any node leaves the loop, so the nodes after it in the list are not
        // called.
        List<CoreConnection> connections = FaultTolerantUtils.connectToAllCoreNodes(internalConn, conn, factory);
        for (CoreConnection currConn : connections) {
            currConn.abortJobs(directives);
        }
    }

    // Builds the job bean without workspace details. Job.create receives whatever getJob returned,
    // and a null bean is turned into NotFoundException, with the ID string passed as the second
    // argument.
    private Job acquireShallowJob(long nJobID) throws FMEServerException {
        Job job = Job.create( conn_.getJob(nJobID) );
        if (job == null) {
            throw new NotFoundException(MessageFormat.format("The job for ID \"{0}\" does not exist", Long.toString(nJobID)), Long.toString(nJobID));
        }
        return job;
    }

    // Like acquireShallowJob, but it also tries to attach the job's workspace. The two-argument
    // Job.create is used only when extractWorkspace found one, otherwise the plain form, so an
    // unresolvable workspace still yields a job record.
    private Job acquireDeepJob(long nJobID) throws FMEServerException {
        IFMEJob original = conn_.getJob(nJobID);
        IFMEWorkspace ws = extractWorkspace(original);
        Job job;
        if (ws != null) {
            job = Job.create(original, ws);
        } else {
            job = Job.create(original);
        }
        // A null getJob result reaches this check through the one-argument branch, because
        // extractWorkspace returns null for a null job.
        if (job == null) {
            throw new NotFoundException(MessageFormat.format("The job for ID \"{0}\" does not exist", Long.toString(nJobID)), Long.toString(nJobID));
        }
        return job;
    }

    // Derives the workspace from the path stored in the job's transformation request. The path is
    // decoded from its quote-delimited form and split by Pather; component 0 is passed to
    // getRepository and component 2 to that repository's getWorkspace.
    private IFMEWorkspace extractWorkspace(IFMEJob job) {
        if (job == null)
            return null;

        String sWorkspacePath = QuoteDelimitedFormat.decode( job.getTransformationRequest().getWorkspacePath() );
        Pather pathWorkspace = Pather.of(sWorkspacePath);

        IFMEWorkspace ws = null;

        // A server exception from either lookup is swallowed, so a failed repository or workspace
        // lookup only drops the workspace details from the response instead of failing the
        // request.
        try {
            IFMERepository repo = conn_.getRepository(pathWorkspace.component[0]);
            // A null repository skips the workspace lookup, leaving ws null.
            if (repo != null)
                ws = repo.getWorkspace(pathWorkspace.component[2]);
        } catch (FMEServerException ignore) {
            // If it fails, "ws" should just be null
        }

        return ws;
    }

   // completedState values must match these lower-case names exactly, because JAX-RS converts the
   // query string with the enum's case-sensitive valueOf.
   public enum CompletedState { success, failed }

    // Names accepted for sourceType; each one maps to an upper-case server code in
    // getSourceTypeStringFromEnum.
    public enum SourceType { Automations, WorkspaceSubscriptions, Schedules, Streams, ServerApps }

    // Maps success to SUCCESS and failed to FAILED. The default branch is reached only if a
    // constant is added to CompletedState without a matching case here.
    private String getStateStringFromEnum(CompletedState state) {
        switch (state) {
            case success: return "SUCCESS";
            case failed: return "FAILED";
            default:
                throw new IllegalArgumentException(MessageFormat.format("Illegal completed state type \"{0}\"", state));
        }
    }

    // Translates each SourceType into its JOB_SOURCE_TYPE value, e.g. WorkspaceSubscriptions
    // becomes WORKSPACE_SUBSCRIPTIONS. A new enum constant without a case would fall through to
    // the IllegalArgumentException.
    private String getSourceTypeStringFromEnum(SourceType type) {
        switch (type) {
            case Automations: return "AUTOMATIONS";
            case WorkspaceSubscriptions: return "WORKSPACE_SUBSCRIPTIONS";
            case Schedules: return "SCHEDULES";
            case ServerApps: return "SERVER_APPS";
            case Streams: return "STREAMS";
            default:
                throw new IllegalArgumentException(MessageFormat.format("Illegal source type \"{0}\"", type));
        }
    }

    // Issues two queries with the same filter: one page of jobs shaped by the directives, and a
    // count that receives only the filter, never the offset or limit. With offset 20 and limit 10
    // over 57 matching jobs, numJobs is 57 whatever the page holds.
    private Response getJobs(int nOffset, int nLimit, String excludeField, Map<String, String> jobFilter,
                             String sortField) throws FMEServerException {
        List<IFMEJob> jobs = conn_.getJobs( buildJobDirectives(nOffset, nLimit, excludeField, sortField), jobFilter);
        long numJobs = conn_.getNumJobs(jobFilter);
        // The container takes the jobs, the total count, then limit before offset.
        return Response.ok( JobsPaginationContainer.create(jobs, numJobs, nLimit, nOffset) ).build();
    }

    // Offset and limit go in together, -1 for either when the query omits it. The sort string goes
    // in as given, and it is empty for the listings that expose no sort.
    private Map<String, String> buildJobDirectives(int nOffset, int nLimit, String excludeField, String sortField) {
        DirectivesBuilder directivesBuilder = DirectivesBuilder.start().jobLimit(nOffset, nLimit).jobSort(sortField);
        // The deprecated exclude parameter only has an effect for the exact value
        // request.publishedParameters, which turns on excludePublishedParameters; any other value,
        // or null, is ignored.
        if (excludeField != null && excludeField.equals("request.publishedParameters"))
            directivesBuilder.excludePublishedParameters(true);
        return directivesBuilder.build();
    }

    // Skips null and "" but keeps a blank value such as " " as given. A later put under the same
    // key replaces an earlier one, as with any HashMap.
    private void addFilterIfPresent (Map<String, String> jobFilter, String param, String value) {
        if (!StringUtils.isEmpty(value))
            jobFilter.put(param, value);
    }
}
