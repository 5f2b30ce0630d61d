/*
 * Presents one server job as a marshalable bean named job, and most getters forward to the wrapped
 * IFMEJob when called. Date getters pass the job's dates through FormattedDate.formatDateOutput,
 * and the source getters turn empty strings into null. The optional workspace is kept only so that
 * getRequest can build its Request with it, which lets published parameters be matched against the
 * workspace's parameter definitions. The nested Result and Request beans are created afresh on
 * each call.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMEServerAPIConstants;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.CharCase;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.CharacterCase;

import com.wordnik.swagger.annotations.ApiAllowableValues;
import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import org.apache.commons.lang.StringUtils;

@ApiModel(value = "Job", description = "A job transformation record")
@Marshal(name = "job")
public class Job
{
	/*
	 * Members
	 */

	private final IFMEJob			original;
	/**
	 * This may be null; only getRequest reads it, and with null the Request has no workspace
	 * parameter definitions.
	 */
	private final IFMEWorkspace		workspace;

	/*
	 * Constructors
	 */

	protected Job (final IFMEJob original)
	{
		this(original, null);
	}

	protected Job (final IFMEJob original, final IFMEWorkspace workspace)
	{
		this.original = original;
		this.workspace = workspace;
	}

	public static Job create (final IFMEJob original, final IFMEWorkspace workspace)
	{
		// A null workspace takes the one-argument constructor, which also stores null, so both
		// branches end in the same state.
		return original == null ? null : workspace == null ? new Job(original) : new Job(original, workspace);
	}

	public static Job create (final IFMEJob original)
	{
		return original == null ? null : new Job(original);
	}

	@CharCase(CharacterCase.LowerCase)
	@ApiModelProperty(value = "Unique identifier for this job", required = true)
	public long getID ()
	{
		return original.getID();
	}

	public String getTimeStarted ()
	{
		return FormattedDate.formatDateOutput(original.getDateStarted());
	}

	public String getTimeQueued ()
	{
		return FormattedDate.formatDateOutput(original.getDateQueued());
	}

	public String getEngineHost ()
	{
		return original.getFMEEngineHost();
	}

	public String getEngineName ()
	{
		return original.getFMEEngineName();
	}

	public String getTimeSubmitted ()
	{
		return FormattedDate.formatDateOutput(original.getDateSubmitted());
	}

	public String getTimeFinished ()
	{
		return FormattedDate.formatDateOutput(original.getDateFinished());
	}

	public String getDescription ()
	{
		return original.getDescription();
	}

	public String getTimeDelivered ()
	{
		return FormattedDate.formatDateOutput(original.getDateDelivered());
	}

	@ApiModelProperty(allowableValues = @ApiAllowableValues(list =
	{ "SUBMITTED", "QUEUED", "ABORTED", "SUCCESS", "FME_FAILURE", "JOB_FAILURE", "PULLED" }))
	public IFMEServerAPIConstants.FMEServerJobStatus getStatus ()
	{
		return original.getJobStatus();
	}

	public Result getResult ()
	{
		// This builds a new Result wrapper on every call rather than caching one.
		return Result.create(original.getTransformationResult());
	}

	public Request getRequest ()
	{
		// This builds a new Request on each call and passes the stored workspace so that its
		// published parameters get workspace definitions. Each new Request reads the parameters
		// from the underlying transformation request again.
		return Request.create(original.getTransformationRequest(), workspace);
	}

	public String getUserName ()
	{
		return original.getUserName();
	}

	public String getRepository ()
	{
		return original.getRepositoryName();
	}

	public String getWorkspace ()
	{
		return original.getWorkspaceName();
	}

	public String getSourceType ()
	{
		String sourceType = original.getSourceType();
		// StringUtils.isEmpty treats null and "" alike, so an unset source type is reported as
		// null either way; "" becomes null.
		return StringUtils.isEmpty(sourceType) ? null : sourceType;
	}

	public String getSourceID ()
	{
		String sourceID = original.getSourceID();
		return StringUtils.isEmpty(sourceID) ? null : sourceID;
	}

	public String getSourceName ()
	{
		String sourceName = original.getSourceName();
		return StringUtils.isEmpty(sourceName) ? null : sourceName;
	}

	public long getElapsedTime ()
	{
		return original.getElapsedTime();
	}

	public long getCpuTime ()
	{
		return original.getCpuTime();
	}

	public double getCpuPct ()
	{
		return original.getCpuPct();
	}

	public long getPeakMemUsage ()
	{
		return original.getPeakMemUsage();
	}

	public long getNumLines ()
	{
		return original.getNumLines();
	}

	public long getNumWarnings ()
	{
		return original.getNumWarnings();
	}

	public long getNumErrors ()
	{
		return original.getNumErrors();
	}
}
