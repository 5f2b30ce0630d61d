/*
 * Exposes the transformation REST endpoints that run jobs against a named repository and
 * workspace, plus locators for the jobs, engines and job-route sub-resources. Each single-job
 * endpoint puts the path names on a factory taken from the resource context, builds a Request,
 * tags and validates it, and passes it to the injected CoreConnection. The two buildResponse
 * overloads turn the outcome into 202 with a job ID, 200 with the result, or 422 for a failed or
 * aborted job. The batch endpoints keep requests and validation errors aligned through null
 * placeholders, which processJobResult later swaps back for the matching errors. The transactdata
 * endpoint takes directives and published parameters from the query string and may write the
 * request body, or data fetched from a URL, to a temporary file used as the source dataset.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import static javax.ws.rs.core.Response.Status.ACCEPTED;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMETransformationResult;
import COM.elrolix.utility.ds.FilteredCollection;
import COM.elrolix.web.client.HTTPStatusException;
import COM.elrolix.web.upload.temp.UniqueResource;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.IllegalParameterException;
import COM.elrolix.webservices.fmerest.v3.library.except.ProxyDependencyException;
import COM.elrolix.webservices.fmerest.v3.library.except.response.BaseResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.DependenciesResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.MultiParameterResponseNode;
import COM.elrolix.webservices.fmerest.v3.library.except.response.ResourceCentricResponseNode;
import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.IComprehensiveProperty;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.Dataset;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.Workspace;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IInstance;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.ScalarBoundInstance;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.VectorBoundInstance;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.AsyncJobResult;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.NMDirectives;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.RequestList;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Result;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.TMDirectives;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.business.ObjectFactory;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.examples.TransformationManagerExampler;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.fetcher.FetcherFactory;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.fetcher.IFetcher;

import com.sun.jersey.api.core.HttpContext;
import com.sun.jersey.api.core.ResourceContext;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.wordnik.swagger.annotations.Api;
import com.wordnik.swagger.annotations.ApiAllowableValues;
import com.wordnik.swagger.annotations.ApiImplicitParam;
import com.wordnik.swagger.annotations.ApiImplicitParams;
import com.wordnik.swagger.annotations.ApiOperation;
import com.wordnik.swagger.annotations.ApiParam;
import com.wordnik.swagger.annotations.ApiResponse;
import com.wordnik.swagger.annotations.ApiResponses;
import com.wordnik.swagger.interfaces.ParamType;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

@Path("/transformations")
@Produces("application/json")
@Consumes("application/json")
@Api(value = "/transformations", description = "Transformation Manager", position = 16)
public class RootTransformationManagerResource
{
	/**
	 * User-property category searched in the workspace properties for the HTTP_DATASET keyword in
	 * post; if no such property exists, the request body is never stored.
	 */
	private final static String kJobSubmitterUserPropCategory = "fmejobsubmitter_FMEUSERPROPDATA";

	/**
	 * Injected by JAX-RS; used to obtain sub-resources, the per-request factories and the
	 * temporary file store.
	 */
	@Context private ResourceContext context_;
	/**
	 * Injected connection that carries out every job submission and transaction in this class.
	 */
	@Context private CoreConnection conn_;

	/**
	 * Looked up by class name on each call; java.util.logging hands back the same named logger
	 * every time, so nothing needs caching here.
	 */
	private static Logger getLogger()
	{
		return Logger.getLogger(RootTransformationManagerResource.class.getName());
	}

	/**
	 * Sub-resource locator: JAX-RS matches the rest of the path after /jobs against the returned
	 * JobsResource.
	 */
	@Path("/jobs")
	public JobsResource jobs()
	{
		return context_.getResource(JobsResource.class);
	}

	@Path("/engines")
	public EnginesResource engines()
	{
		return context_.getResource(EnginesResource.class);
	}

	/**
	 * Sub-resource locator for /jobroutes, despite the method name config.
	 */
	@Path("/jobroutes")
	public JobRoutesResource config()
	{
		return context_.getResource(JobRoutesResource.class);
	}

	/**
	 * Asynchronous single submission: returns once conn_ hands back a job ID, always as 202
	 * through buildResponse(long).
	 */
	@ApiOperation(value = "Submit a job for transformation (asynchronous)", notes = "Submits a job to run a transformation.  The submittal is asynchronous, and the ID of the running job is returned "
			+ "immediately, regardless of job status.  Each published parameter contains a 'value' attribute that may contain either "
			+ "a list of items or a straightforward text value depending on the type of published parameter.  "
			+ "If published parameters are omitted, default values are provided by the workspace.  "
			+ "If any directives are omitted, the server assigns default values.", response = AsyncJobResult.class, exampleGenerator = TransformationManagerExampler.class)
	@ApiImplicitParams(value =
	{ @ApiImplicitParam(value = "The definition of the transformation request.", name = "body", dataType = Request.class, required = true, paramType = ParamType.body) })
	@ApiResponses(value =
	{ @ApiResponse(code = 404, message = "The workspace or repository does not exist.", response = ResourceCentricResponseNode.class),
			@ApiResponse(code = 422, message = "Some or all of the input parameters are invalid.", response = MultiParameterResponseNode.class),
			@ApiResponse(code = 202, message = "Success.  The transformation request has been accepted and queued for execution.  A job ID is rendered in the response body.") })
	@POST
	@Path("/submit/{repository}/{workspace}")
	public Response submit(@ApiParam(value = "The name of the repository containing the workspace to run.") @PathParam("repository") final String repository,
			@ApiParam(value = "The name of the workspace to run.") @PathParam("workspace") final String workspace, @Context Validators vdtor, @Context HttpContext context)
			throws FMEServerException
	{
		// Load up the workspace
		EntityFactory factory = context_.getResource(EntityFactory.class);
		// Assigned before the body is read, so anything that consults this factory while the
		// entity is read or validated sees these names.
		factory.repository = repository;
		factory.workspace = workspace;

		// Extract, assign, and validate the request
		Request request = context.getRequest().getEntity(Request.class);
		// Done before validation, the same way as in transact and post; the batch endpoints do not
		// call it.
		request.assignSubsection("REST_SERVICE");

		// Validation comes before any job is submitted, so the branch below only sees a bean that
		// has passed its checks.
		vdtor.bean(request).assertValid();

		// Submit the job
		final String sourceType = request.getSourceType();
		final String sourceName = request.getSourceName();
		final String sourceID = request.getSourceID();

		long jobId;

		// An ID wins over a name: with sourceType "X", an empty sourceID and sourceName "n", the
		// second branch is taken; without sourceType both are ignored and the plain overload is
		// used. isNotEmpty treats null and "" alike.
		if (StringUtils.isNotEmpty(sourceType) && StringUtils.isNotEmpty(sourceID))
			jobId = conn_.submitJob(request, sourceType, sourceID);
		else if (StringUtils.isNotEmpty(sourceType) && StringUtils.isNotEmpty(sourceName))
			jobId = conn_.submitJob(request, sourceType, sourceName);
		else
			jobId = conn_.submitJob(request);

		// Return the result
		return buildResponse(jobId);
	}

	/**
	 * Shared by submit and by buildResponse(Result) for unfinished jobs, so both report a queued
	 * job in the same AsyncJobResult form.
	 */
	static Response buildResponse(long jobId)
	{
		return Response.status(ACCEPTED).entity(new AsyncJobResult(jobId)).build();
	}

	/**
	 * Synchronous single run: with longPoll the wait is bounded by the application-wide interval,
	 * otherwise conn_.transactJob is called with no bound.
	 */
	@ApiOperation(value = "Submit a job to run a transformation (synchronous)", notes = "Submits a job to run a transformation. The submittal is synchronous, and a response is not returned until "
			+ "the job completes.  Each published parameter contains a 'value' attribute that may contain either "
			+ "a list of items or a straightforward text value, depending on the type of published parameter.  "
			+ "If published parameters are omitted, default values are provided by the workspace.  "
			+ "If any directives are omitted, the server assigns default values.", response = Result.class, exampleGenerator = TransformationManagerExampler.class)
	@ApiImplicitParams(value =
	{ @ApiImplicitParam(name = "body", dataType = Request.class, required = true, paramType = ParamType.body) })
	@ApiResponses(value =
	{ @ApiResponse(code = 404, message = "The workspace or repository does not exist.", response = ResourceCentricResponseNode.class),
			@ApiResponse(code = 422, message = "Some or all of the input parameters are invalid, or the job failed or was aborted.", response = MultiParameterResponseNode.class),
			@ApiResponse(code = 200, message = "Success.  The job transformation completed successfully "
					+ "and the results are rendered in the response body.") })
	@POST
	@Path("/transact/{repository}/{workspace}")
	public Response transact(@ApiParam(value = "The name of the repository containing the workspace to run.") @PathParam("repository") final String repository,
			@ApiParam(value = "The name of the workspace to run.") @PathParam("workspace") final String workspace,
			@QueryParam("longPoll") @DefaultValue("false") boolean longPoll, @Context Validators vdtor, @Context HttpContext context) throws FMEServerException
	{
		// Load up the workspace
		EntityFactory factory = context_.getResource(EntityFactory.class);
		factory.repository = repository;
		factory.workspace = workspace;

		// Extract, assign, and validate the request
		Request request = context.getRequest().getEntity(Request.class);
		request.assignSubsection("REST_SERVICE");

		vdtor.bean(request).assertValid();

		// Submit the request
		if (longPoll)
		{
			// The interval is held in seconds and converted to milliseconds below, e.g. 30 becomes
			// 30000.
			final int seconds = Application.getSingleton().longPollInterval;
			return buildResponse(conn_.transactJob(request, seconds * 1000));
		}

		// Otherwise, the typical route ..
		return buildResponse(conn_.transactJob(request));
	}

	/**
	 * Maps a job result to HTTP: not finished gives 202 with the job ID, so a caller can keep
	 * polling; finished with FME_FAILURE, JOB_FAILURE or ABORTED gives 422 with the full result;
	 * any other finished status gives 200.
	 */
	static Response buildResponse(Result result) throws FMEServerException
	{
		// A result whose status is not finished is reported exactly like an asynchronous
		// submission.
		if (!result.getStatus().isFinished())
			return buildResponse(result.getID());

		switch (result.getStatus())
		{
		case FME_FAILURE:
		case JOB_FAILURE:
		case ABORTED:
			return Response.status(422).entity(result).build();
		}

		return Response.ok(result).build();
	}

	/**
	 * Batch asynchronous submission: one response body holds an entry per request in order, either
	 * a job ID or an error node, and the status is always 202.
	 */
	@POST
	@Path("/submitjobs/{repository}/{workspace}")
	public Response submitJobs(@ApiParam(value = "The name of the repository containing the workspace to run.") @PathParam("repository") final String repository,
			@ApiParam(value = "The name of the workspace to run.") @PathParam("workspace") final String workspace,
			@Context Validators vdtor, @Context HttpContext context) throws FMEServerException
	{
		// Load up the factory
		ObjectFactory factory = context_.getResource(ObjectFactory.class);
		// Uses ObjectFactory rather than EntityFactory, and no per-bean validation is run; the
		// only check is the orphan test in validateJobRequests.
		factory.repository = repository;
		factory.workspace = workspace;

		// Extract, assign, and validate the request
		RequestList requests = context.getRequest().getEntity(RequestList.class);		
		// Parallel lists: apiRequests gets one slot per incoming request (null when rejected),
		// errors one node per rejected request, in the same order.
		List<IFMETransformationRequest> apiRequests = new ArrayList<>();
		List<BaseResponseNode> errors = new ArrayList<>();

		// Fills apiRequests and errors from the requests; nothing is sent until this loop is done.
		validateJobRequests(requests.getRequests(), apiRequests, errors);
		// Submit the request
		List<Object> apiResults = conn_.submitJobs(apiRequests);
		
		// Return the result
		List<Object> results = new ArrayList<>();

		// Merges the API results with the validation errors, keeping request order.
		processJobResult(results, apiResults, errors);
		
		return Response.status(ACCEPTED).entity(results).build();
	}
		
	/**
	 * Batch synchronous run; entries that failed still come back inside a 200 response, so callers
	 * must check each entry.
	 */
	@POST
	@Path("/transactjobs/{repository}/{workspace}")
	public Response transactJobs(@ApiParam(value = "The name of the repository containing the workspace to run.") @PathParam("repository") final String repository,
			@ApiParam(value = "The name of the workspace to run.") @PathParam("workspace") final String workspace,
			@QueryParam("longPoll") @DefaultValue("false") boolean longPoll, @Context Validators vdtor, @Context HttpContext context) throws FMEServerException
	{
		// Submit the request
		if (longPoll) {
			// With longPoll the batch is only submitted, so the caller gets 202 and job IDs rather
			// than finished results.
			return submitJobs(repository, workspace, vdtor, context);
		}
		
		// Load up the factory
		ObjectFactory factory = context_.getResource(ObjectFactory.class);
		factory.repository = repository;
		factory.workspace = workspace;

		// Extract, assign, and validate the request
		RequestList requests = context.getRequest().getEntity(RequestList.class);		
		List<IFMETransformationRequest> apiRequests = new ArrayList<>();
		List<BaseResponseNode> errors = new ArrayList<>();

		validateJobRequests(requests.getRequests(), apiRequests, errors);

		// Submit the request
		List<Object> apiResults = conn_.transactJobs(apiRequests);
		
		// Return the result
		List<Object> results = new ArrayList<>();

		processJobResult(results, apiResults, errors);
		
		return Response.ok(results).build();
	}
	
	/**
	 * Splits requests into accepted and rejected while keeping positions: three requests whose
	 * second has orphans give apiRequests [r0, null, r2] and errors [e1].
	 */
	private void validateJobRequests(List<Request> requests, List<IFMETransformationRequest> apiRequests, List<BaseResponseNode> errors) {
		for (Request request : requests) {
			// Orphans are published-parameter names held by the request's map that the message
			// below reports as not resolvable; an empty set means the request is accepted.
			final Set<String> orphans = request.ppmap_.orphans();

			if (orphans.isEmpty()) {
				// The wrapped API request is passed on, not the bean itself.
				apiRequests.add(request.original_);
			} else {
				errors.add(new DependenciesResponseNode(
					"Some published parameters are not resolvable.", 
					"publishedParameters", 
					ResourceCentricResponseNode.Reason.invalid, 
					orphans));
				
				// The null keeps the slot so result positions still match request positions.
				apiRequests.add(null);
			}
		}
	}
	
	/**
	 * Rebuilds the response list in order. It relies on apiResults holding null where a request
	 * was rejected, so the n-th null takes the n-th error: [7L, null, 9L] with errors [e1] gives
	 * [AsyncJobResult(7), e1, AsyncJobResult(9)].
	 */
	private void processJobResult(List<Object> results, List<Object> apiResults, List<BaseResponseNode> errors) {
		Iterator<BaseResponseNode> errorsIter = errors.iterator();
		for(Object result: apiResults) {
			if (result == null) {
				// A null with no error left adds nothing, so the output list can be shorter than
				// the input.
				if (errorsIter.hasNext()) {
					BaseResponseNode error = errorsIter.next();
					results.add(error);
				}
				continue;
			}
			
			if (result instanceof IFMETransformationResult) {
				results.add(Result.create((IFMETransformationResult)result));
				continue;
			} 
			
			if (result instanceof Long) {
				results.add(new AsyncJobResult((Long)result));
				continue;
			} 
			
			// An exception returned as a value becomes an error node holding only its message; any
			// result of another type is dropped.
			if (result instanceof FMEServerException) {
				FMEServerException exception = (FMEServerException)result;
				results.add(new BaseResponseNode(exception.getMessage()));
			}
		}
	}
	
	/**
	 * Synchronous run driven by the query string: opt_ parameters set directives, parameters named
	 * like published parameters set their values, and the body or fetched URL data may become the
	 * source dataset.
	 */
	@ApiOperation(value = "Query-based job transformation submitter (synchronous)", 
		notes = "Submits a job to run a transformation. The submittal is synchronous, and a response is not returned until "
			+ "the job completes.  Published parameters are specified dynamically through the use of "
			+ "query parameters. Each published parameter contains a 'value' attribute that may contain "
			+ "either a list of items or a straightforward text value, depending on the type of published parameter. "
			+ "Directives documented below as 'query' type parameters may be "
			+ "prefixed with 'opt_' to resolve ambiguity with similarly named published parameters. "
			+ "If published parameters are omitted, default values are provided by the workspace.  "
			+ "If any directives are omitted, the server assigns default values.", response = Result.class)
	@ApiResponses(value =
	{ @ApiResponse(code = 501, message = "Multipart and form URL-encoded MIME types are reserved for future use."),
			@ApiResponse(code = 404, message = "The workspace or repository does not exist.", response = ResourceCentricResponseNode.class),
			@ApiResponse(code = 422, message = "Some or all of the input parameters are invalid, or the job failed or was aborted.", response = MultiParameterResponseNode.class),
			@ApiResponse(code = 200, message = "Success.  The job transformation completed successfully "
					+ "and the results are rendered in the response body.") })
	@Consumes(
	{ MediaType.APPLICATION_OCTET_STREAM, MediaType.WILDCARD })
	@POST
	@Path("/transactdata/{repository}/{workspace}")
	public Response post(@ApiParam(value = "The name of the repository containing the workspace to run.") @PathParam("repository") final String repository,
			@ApiParam(value = "The name of the workspace to run.") @PathParam("workspace") String sWorkspaceName,
			@ApiParam(value = "This parameter is available for backward compatibility only, and is no longer supported. Use job routing tag priority instead (see /transformations/jobroutes/tags/*). The priority of the job. Priority values must be integers between 1 and 200. If a request's priority value is less than 1, greater than 200, or is not specified, then FME Server sets it to 100.", allowableValues = @ApiAllowableValues(min = "1", max = "200")) @QueryParam("opt_priority") Integer nPriority,
			@ApiParam(value = "Time to live in the job queue (in seconds)", allowableValues = @ApiAllowableValues(min = "0")) @QueryParam("opt_ttl") Long nTTL,
			@ApiParam(value = "Time to cancel a running job (in seconds). The minimum value is 1 second, values less than 1 second are ignored.", allowableValues = @ApiAllowableValues(min = "1")) @QueryParam("opt_ttc") Long nTTC,
			@ApiParam(value = "Description of the request") @QueryParam("opt_description") String sDescription,
			@ApiParam(value = "The job routing tag for the request") @QueryParam("opt_tag") String sTag,			
			@ApiParam(value = "Topics to notify upon successful completion of the transformation") @QueryParam("opt_successtopics") List<String> vsSuccessTopics,
			@ApiParam(value = "Topics to notify upon failure to complete the transformation") @QueryParam("opt_failuretopics") List<String> vsFailureTopics,
			@ApiParam(value = "An optional URL to fetch sourcedata from in lieu of the request body.  If specified, it overrides any data sent in the request body.  HTTP and FTP protocols are supported (SSL is not currently supported).") @QueryParam("opt_geturl") String sGetURL,
			@ApiParam(value = "The source dataset that the first reader will be initialized with. This can be any MIME type, except 'multipart' types, which are reserved for future use.  The 'application/octet-stream' type is featured here to demonstrate the API call.") InputStream sourcedata, 
			@Context Validators vdtor, @Context UriInfo uriinfo)
			throws FMEServerException, IOException
	{
		// Load up the workspace
		EntityFactory factory = context_.getResource(EntityFactory.class);
		factory.repository = repository;
		factory.workspace = sWorkspaceName;

		// Create the request object
		Request request = null;

		try
		{
			// Built reflectively through the factory set up above; a failure in the constructed
			// code arrives wrapped in InvocationTargetException.
			request = factory.create(Request.class, null);
			request.assignSubsection("REST_SERVICE");
		} catch (InvocationTargetException e)
		{
			// Unwraps the reflective failure and rethrows the underlying exception as
			// FMEServerException.
			throw (FMEServerException) e.getTargetException();
		}

		// Begin the process of translating and loading the incoming data into the request object.
		// First load up the workspace to extract the source parameters
		Workspace workspace = Workspace.create(factory.workspace_obj, factory.repository_obj);
		// Uses the workspace and repository objects held by the factory; their properties and
		// source datasets drive the dataset handling further down.
		getLogger().fine(MessageFormat.format("Loaded workspace \"{0}\" of repository \"{1}\"", factory.workspace_obj.getName(), factory.repository_obj.getName()));

		// Wrap the query parameters - that is where the published parameters live
		MultivaluedMapImpl impl = new MultivaluedMapImpl(uriinfo.getQueryParameters());

		// first, extract all of the specified directives and assign them into the request
		TMDirectives tmd = request.getTMDirectives();

		// Each directive is set only when its query parameter is present, so the rest keep the
		// values the request was created with; nothing here checks ranges such as priority 1 to
		// 200.
		if (sDescription != null)
			tmd.setDescription(sDescription);

		if (nPriority != null)
			tmd.setPriority(nPriority.intValue());

		if (sTag != null)
			tmd.setTag(sTag);

		if (nTTL != null)
			tmd.setTTL(nTTL.longValue());

		if (nTTC != null)
			tmd.setTTC(nTTC.longValue());

		NMDirectives nmd = request.getNMDirectives();

		// A missing topic parameter leaves the topic lists as they were instead of clearing them.
		if (vsSuccessTopics != null)
			nmd.setSuccessTopics(vsSuccessTopics);

		if (vsFailureTopics != null)
			nmd.setFailureTopics(vsFailureTopics);

		getLogger().fine(MessageFormat.format("TM Directives: {0}, NM Directives: {1}", tmd, nmd));

		// next, we're going to loop through the incoming request query parameters and extract all of the
		// published parameters

		// to do this though, I need to seed the set with a list of allowed keys
		Set<String> ppk = new HashSet<String>();

		// Only names declared by the workspace are accepted as published parameters.
		for (IFMEParameter p : request.workspace_.getParameters())
			ppk.add(p.getName());

		for (MultivaluedMap.Entry<String, List<String>> pair : impl.entrySet())
		{
			// Unknown keys, the opt_ directives among them, are skipped unless a published
			// parameter has the same name, in which case it is used as that parameter too.
			if (!ppk.contains(pair.getKey()))
				continue;

			IInstance pp = request.createPublishedParameter(pair.getKey());

			// A list parameter takes every value: ?P=a&P=b gives [a, b]; the empty anonymous
			// subclass is only there to instantiate FilteredCollection.
			if (pp instanceof VectorBoundInstance)
				((VectorBoundInstance) pp).setValue(new FilteredCollection<CharSequence, String>(pair.getValue())
				{/* empty */});
			else if (pp instanceof ScalarBoundInstance)
				((ScalarBoundInstance) pp).setValue(pair.getValue().iterator().next()); // take the first in the list
			else
				throw new IllegalParameterException(MessageFormat.format("Don't know how to handle published parameter type for \"{0}\"", pair.getKey()), pair.getKey());

			request.addPublishedParameter(pp);
		}

		getLogger().fine(MessageFormat.format("Published Parameters: {0}", request.getPublishedParameters()));

		// load and validate the request object
		vdtor.bean(request).assertValid();

		// check if there's source dataset fetch keyword registered in the workspace
		IComprehensiveProperty propHTTPDatasetSuffix = null;
		// Two-step lookup: this property's value is a keyword, and a source dataset must then
		// carry a KEYWORD_SUFFIX property named after that keyword.
		IComprehensiveProperty propHTTPDatasetKeyword = workspace.getProperties().lookup(kJobSubmitterUserPropCategory, "HTTP_DATASET");

		// if it is, then we will check and see if we need to dump the contents of the request body into a temporary file store
		if (propHTTPDatasetKeyword != null)
		{
			getLogger().fine(MessageFormat.format("Found HTTP dataset keyword \"{0}\"", propHTTPDatasetKeyword.getValue()));

			// Stops at the first source dataset that has the suffix property; later datasets are
			// not checked.
			for (Dataset dataset : workspace.getDatasets().source)
			{
				if ((propHTTPDatasetSuffix = dataset.getProperties().lookup("KEYWORD_SUFFIX", propHTTPDatasetKeyword.getValue())) != null)
					break;
			}

			if (propHTTPDatasetSuffix != null)
				getLogger().fine(MessageFormat.format("Found HTTP dataset suffix \"{0}\"", propHTTPDatasetSuffix.getValue()));
		}

		// now then, grab a temporary resource lock and dump out contents of the request body into it
		if (propHTTPDatasetSuffix != null)
		{
			// The temporary resource name is built from the suffix property's name, e.g.
			// requestdata-SOURCE for a property named SOURCE.
			SourceDatasetTemporaryFileStore tempstore = context_.getResource(SourceDatasetTemporaryFileStore.class);
			UniqueResource rsrc = tempstore.acquireResource(MessageFormat.format("requestdata-{0}", propHTTPDatasetSuffix.getName()));

			getLogger().fine(MessageFormat.format("Acquired temporary resource \"{0}\"", rsrc.getFile()));

			// Opened before the try so the finally block can close it on any path, errors
			// included.
			FileOutputStream tempfileout = new FileOutputStream(rsrc.getFile());

			// Set only when some data arrived; without it the temporary file stays unreferenced
			// and the dataset directive is not set.
			boolean reqHasData = false;

			try
			{
				// A fetch URL overrides the body: when present, the body stream is never read.
				if (sGetURL != null)
				{
					getLogger().fine(MessageFormat.format("Using fetch URL \"{0}\"", sGetURL));

					URI uri;
					IFetcher fetcher;

					try
					{
						// A malformed URL and a URL the fetcher factory rejects both become a
						// parameter error on opt_geturl, carrying the URL.
						uri = new URI(sGetURL);
						fetcher = FetcherFactory.getSingleton().createInstance(uri);
					} catch (URISyntaxException e)
					{
						throw new IllegalParameterException(MessageFormat.format("The URL \"{0}\" is not valid", sGetURL), "opt_geturl", sGetURL);
					} catch (IllegalArgumentException e)
					{
						throw new IllegalParameterException(e.getLocalizedMessage(), "opt_geturl", sGetURL);
					}

					fetcher.fetch(uri, tempfileout);
					// A successful fetch counts as data even if nothing was written.
					reqHasData = true;
				} else if (IOUtils.copy(sourcedata, tempfileout) > 0)
					reqHasData = true;
			} catch (HTTPStatusException e)
			{
				// A failed remote GET is reported as a dependency error that carries the remote
				// HTTP status code.
				throw new ProxyDependencyException(
						MessageFormat.format("The specified \"GET\" URL request to \"{0}\" failed with HTTP status code {1} and the message \"{2}\"", sGetURL, e.getCode(),
								e.getLocalizedMessage()), "opt_geturl", e.getCode());
			} finally
			{
				// close up the stream
				IOUtils.closeQuietly(tempfileout);
			}

			// point the source dataset at the temporary file
			if (reqHasData)
				request.original_.getFMEDirectives().put(MessageFormat.format("{0}_DATASET", propHTTPDatasetSuffix.getName()), rsrc.getFile().getAbsolutePath());
		}

		getLogger().fine(MessageFormat.format("FME Directives: {0}", request.original_.getFMEDirectives()));

		getLogger().info(MessageFormat.format("Transacting Job: {0}", request));
		// Always waits for completion here; this endpoint has no long-poll option.
		Result result = conn_.transactJob(request);

		// Return the result
		return buildResponse(result);
	}

	/**
	 * Same path as post; JAX-RS sends multipart and form-encoded bodies here because these media
	 * types are more specific than post's wildcard, and answers 501.
	 */
	@POST
	@Path("/transactdata/{repository}/{workspace}")
	@Consumes(
	{ MediaType.MULTIPART_FORM_DATA, MediaType.APPLICATION_FORM_URLENCODED })
	public Response multipost()
	{
		return Response.status(HttpServletResponse.SC_NOT_IMPLEMENTED).build();
	}
}
