/*
 * Wraps a transformation request as a marshalable, validatable bean named request. The constructor
 * builds a PublishedParametersSet over the request, using the workspace's parameter definitions
 * when a workspace is given, and builds TM and NM directive objects over the same request.
 * Parameter edits made through this bean reach the request through that set. validate checks each
 * parameter instance and then reports each held parameter that lacks a workspace definition as a
 * dependency problem. The source type, ID and name are held only in this bean.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.library.validation.IBeanValidator;
import COM.elrolix.webservices.fmerest.v3.library.validation.Problem;
import COM.elrolix.webservices.fmerest.v3.library.validation.Reason;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IInstance;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.List;

@Marshal(name = "request")
@ApiModel(value = "Transformation Request", description = "This object represents a transformation request for a job.  If any parameters are omitted then default values provided by either the workspace or the server itself will be implied.")
public class Request implements IBeanValidator
{
	/*
	 * Members
	 */

	@Hide public final IFMETransformationRequest	original_;
	/**
	 * This is null when no workspace was supplied; then every published parameter is raw, and
	 * validate reports every held name except automation ones as an orphan.
	 */
	@Hide public final IFMEWorkspace				workspace_;
	private final TMDirectives						tmdirectives_;
	private final NMDirectives						nmdirectives_;
	private String									sourceType_;
	private String									sourceID_;
	private String									sourceName_;

	@Hide public final PublishedParametersSet		ppmap_;

	/**
	 * Problems are appended to the caller's list rather than thrown: instance checks come first,
	 * then orphan reports, each under the publishedParameters field name.
	 */
	@Override public void validate (final List<Problem> problems)
	{
		for (IInstance param : ppmap_)
			param.validate(problems, "publishedParameters");

		for (String sOrphanedPublishedParameter : ppmap_.orphans())
			problems.add(Problem.of("publishedParameters", Reason.dependency, sOrphanedPublishedParameter));
	}

	public IInstance createPublishedParameter (String name)
	{
		return ppmap_.createPublishedParameter(name);
	}

	/*
	 * Constructors
	 */

	protected Request (final IFMETransformationRequest original)
	{
		this(original, null);
	}

	protected Request (final IFMETransformationRequest original, final IFMEWorkspace workspace)
	{
		original_ = original;
		workspace_ = workspace;
		// The set reads the request's current published parameters once, here.
		ppmap_ = PublishedParametersSet.create(original, workspace);
		tmdirectives_ = new TMDirectives(original_);
		nmdirectives_ = new NMDirectives(original_);
	}

	public static Request create (final IFMETransformationRequest original, final IFMEWorkspace workspace)
	{
		// With a null workspace both branches build the same thing, and a null request yields
		// null.
		return original == null ? null : workspace == null ? new Request(original) : new Request(original,
				workspace);
	}

	public static Request create (final IFMETransformationRequest original)
	{
		return original == null ? null : new Request(original);
	}

	/*
	 * Public Members
	 */

	public String getWorkspacePath ()
	{
		return original_.getWorkspacePath();
	}

	public void setPublishedParameters (final Collection<IInstance> parameters)
	{
		// This merges rather than replaces: existing parameters not named in the argument stay,
		// and each given value is written to the request.
		ppmap_.addAll(parameters);
	}

	public void assignSubsection (final String sSubsection)
	{
		original_.setSubsection(sSubsection);
	}

	public void addPublishedParameter (final String sName, final String sRawValue)
	{
		// Uses the workspace definition for sName when one exists and a raw instance otherwise,
		// then adds it, replacing any parameter with the same name.
		IInstance parameter = ppmap_.createPublishedParameter(sName, sRawValue);

		ppmap_.add(parameter);
	}

	public void addPublishedParameter (final IInstance parameter)
	{
		ppmap_.add(parameter);
	}

	@ApiModelProperty(value = "Workspace published parameters defined for this job", notes = "If omitted, default values provided by the workspace will be used", required = false)
	@Wrapped(child = "parameter", dialect = SyntaxDialect.CollectionWrapped)
	public Collection<IInstance> getPublishedParameters ()
	{
		return ppmap_;
	}

	@ApiModelProperty(value = "Notification Manager directives", required = false)
	public NMDirectives getNMDirectives ()
	{
		return nmdirectives_;
	}

	public void setNMDirectives (final NMDirectives nmdirectives)
	{
		// The given directives are applied onto the existing object rather than replacing it, so
		// the field keeps the same instance that getNMDirectives returns.
		nmdirectives_.apply(nmdirectives);
	}

	@ApiModelProperty(value = "Transformation Manager directives", required = false)
	public TMDirectives getTMDirectives ()
	{
		return tmdirectives_;
	}

	public void setTMDirectives (final TMDirectives directives)
	{
		tmdirectives_.apply(directives);
	}

	@Override public String toString ()
	{
		return "Request String: " + original_.toString() + ", Workspace Path: \"" + getWorkspacePath()
				+ "\", Published Parameters: " + ppmap_ + ", TM Directives: " + tmdirectives_
				+ ", NM Directives: " + nmdirectives_;
	}

	public void setSourceType (final String sourceType)
	{
		// The value is stored only in this bean and is not passed to original_.
		sourceType_ = sourceType;
	}

	public String getSourceType ()
	{
		return sourceType_;
	}

	public void setSourceID (final String sourceID)
	{
		sourceID_ = sourceID;
	}

	public String getSourceID ()
	{
		return sourceID_;
	}

	public void setSourceName (final String sourceName)
	{
		sourceName_ = sourceName;
	}

	public String getSourceName ()
	{
		return sourceName_;
	}
}
