/*
 * Wraps a server-side IFMEWorkspace as a marshalable REST bean, with most getters forwarding
 * straight to the wrapped workspace. Publish and save dates pass through FormattedDate. Nested
 * data such as parameters, datasets, properties, resources and services is wrapped in a new bean
 * on every call, and nothing is cached. The repository is kept only so services can be looked up
 * by this workspace's name. Instances normally come from create, which turns a null workspace into
 * a null bean so that lookup results can be passed straight through.
 */
package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.PropertyAccessor;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.IItem;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.IUpdatableProperties;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.Resource;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.ResourcesList;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.ServiceSummariesList;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.ParametersList;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;

/**
 * A Workspace is a container for Datasets (Readers and Writers) and
 * Parameters, coordinates the flow of data from Reader to Writer and performs
 * independent processing along the way.
 */
@Marshal(name = "workspace")
@ApiModel(value = "Workspace")
public class Workspace implements IItem, IUpdatableProperties
{
    /**
     * Hidden from marshaling so the raw server object is not serialized. It is still handed to
     * other beans, such as WorkspaceDatasets, and read directly by callers that need it.
     */
    @Hide public final IFMEWorkspace original;
    /**
     * Only getServices dereferences this, so a workspace built with a null repository works until
     * services are requested.
     */
    private final IFMERepository repository;

    /**
     * Performs no null check on either argument, so callers outside subclasses should go through
     * create.
     */
    protected Workspace(IFMEWorkspace orig, IFMERepository repository)
    {
        original = orig;
        this.repository = repository;
    }

    public static Workspace create(IFMEWorkspace orig, IFMERepository repository)
    {
        // A null workspace yields null rather than a bean, but the repository is stored exactly as
        // given.
        return orig == null ? null : new Workspace(orig, repository);
    }

    public boolean isEnabled()
    {
        return original.getIsEnabled();
    }

    @Override @ApiModelProperty(value = "Amount of storage, in bytes, occupied on the server by this workspace file", required = true)
    public long getFileSize()
    {
        return original.getFileSize();
    }

    @Override
    public String getCategory()
    {
        return original.getCategory();
    }

    @Override
    public String getRequirements()
    {
        return original.getRequirements();
    }

    @Override
    public String getRequirementsKeyword()
    {
        return original.getRequirementsKeyword();
    }

    @Override
    public String getUsage()
    {
        return original.getUsage();
    }

    @Override
    public String getHistory()
    {
        return original.getHistory();
    }

    @Override
    public String getUserName()
    {
        return original.getUserName();
    }

    @Override
    public String getLastPublishDate()
    {
        // Returns the server's publish date as a display string built by FormattedDate rather than
        // a raw date object; the save date below is handled the same way.
        return FormattedDate.formatDateOutput(original.getLastPublishDate());
    }

    @Override
    public String getLastSaveDate()
    {
        return FormattedDate.formatDateOutput(original.getLastSaveDate());
    }

    @Override
    public String getLastSaveBuild()
    {
        return original.getLastSaveBuild();
    }

    @Override
    public long getBuildNumber()
    {
        return original.getBuildNumber();
    }

    @Override
    public String getLegalTermsConditions()
    {
        return original.getLegalTermsConditions();
    }

    @Override
    public String getTitle()
    {
        return original.getTitle();
    }

    @Override
    public String getName()
    {
        return original.getName();
    }

    @Override
    public Boolean getIsVersioned()
    {
        // Always null for workspaces; no versioning information is read from the wrapped object.
        return null;
    }

    @Override @ApiModelProperty(value = "Type of repository item, always 'WORKSPACE'", required = true)
    public IFMEItem.ItemType getType()
    {
        // Constant rather than read from the wrapped workspace, which matches the "always
        // 'WORKSPACE'" promise in the annotation.
        return IFMEItem.ItemType.WORKSPACE;
    }

    @Override @ApiModelProperty(value = "A human-readable description of the workspace", required = true)
    public String getDescription()
    {
        return original.getDescription();
    }

    @ApiModelProperty(value = "Published parameters defined for this workspace", required = true)
    public ParametersList getParameters()
    {
        // Builds a fresh ParametersList on each call. If the workspace has no parameter
        // collection, the result is null because ParametersList.create maps null to null.
        return ParametersList.create(original.getParameters());
    }

    /**
     * Same source collection as getParameters, but the list is built with
     * showInternalRepresentation set, so every parameter is created through ParameterFactory with
     * that flag on.
     */
    @Hide @ApiModelProperty(value = "Published parameters defined for this workspace. Internal used representation, not guaranteed to be backwards compatible.", required = true)
    public ParametersList getParametersWithInternalRepresentation()
    {
        return ParametersList.createWithInternalRepresentation(original.getParameters());
    }

    @ApiModelProperty(value = "Source and destination datasets belonging to this workspace", required = true)
    public WorkspaceDatasets getDatasets()
    {
        // A new WorkspaceDatasets is built from the whole wrapped workspace on every call.
        return new WorkspaceDatasets(original);
    }

    @Override
    @ApiModelProperty("Properties defined on this workspace")
    public PropertyAccessor getProperties()
    {
        return PropertyAccessor.create(original.getPropertyAccessor());
    }

    @Override
    @ApiModelProperty("Resources belonging to and used by this workspace")
    public Collection<Resource> getResources()
    {
        return ResourcesList.create(original.getResources());
    }

    @Override
    @ApiModelProperty(value = "Services registered with this workspace", required = true)
    public ServiceSummariesList getServices() throws FMEServerException
    {
        // Services are not held by the workspace; they are fetched from the repository by this
        // workspace's name, with null as the second argument. Any FMEServerException from the
        // repository propagates to the caller.
        return ServiceSummariesList.create(repository.getServiceSummaries(getName(), null));
    }

    @Override
    public void updatePropertyAccessor(PropertyAccessor acc) throws FMEServerException
    {
        // Unwraps the accessor bean and writes it back to the wrapped workspace, so acc must be
        // non-null.
        original.updatePropertyAccessor(acc.original);
    }

    /**
     * This and the following run statistics are forwarded unchanged, in whatever units the wrapped
     * workspace reports.
     */
    public long getAvgElapsedTime()
    {
        return original.getAvgElapsedTime();
    }
    public long getAvgCpuTime()
    {
        return original.getAvgCpuTime();
    }
    public double getAvgCpuPct()
    {
        return original.getAvgCpuPct();
    }
    public long getAvgPeakMemUsage()
    {
        return original.getAvgPeakMemUsage();
    }
    public long getTotalRuns()
    {
        return original.getTotalRuns();
    }
}
