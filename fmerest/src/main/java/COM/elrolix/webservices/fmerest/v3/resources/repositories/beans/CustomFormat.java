package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMECustomFormat;
import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.PropertyAccessor;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;

/**
 * This bean marks a Custom Format item.
 */
@ApiModel("Custom Format")
public class CustomFormat implements IItem {

    /**
     * The instance to marshal.
     */
    private final IFMECustomFormat original;

    /**
     * The repository holding the item.
     */
    private final IFMERepository repository;

    /**
     * CustomFormat constructor.
     *
     * @see #create(IFMECustomFormat, IFMERepository)
     */
    protected CustomFormat(final IFMECustomFormat original, final IFMERepository repository) {
        // Only create() guards against a null original. Built here with null, every getter except
        // getType() and getIsVersioned() throws NullPointerException. The repository is not
        // checked here or in create().
        this.original = original;
        this.repository = repository;
    }

    /**
     * Return the repository item's name.
     *
     * @return The repository item's name.
     */
    @Override
    @ApiModelProperty(value = "Unique name of this custom format", required = true)
    public String getName() {
        // getServices() also passes this name to the repository as its lookup key, so the services
        // listed depend on it.
        return original.getName();
    }

    /**
     * @return One of the known item types.
     */
    @Override
    @ApiModelProperty(value = "Type of repository item, always 'CUSTOMFORMAT'", required = true)
    public IFMEItem.ItemType getType() {
        // A fixed constant, not read from original, so it stays CUSTOMFORMAT whatever the wrapped
        // object reports.
        return IFMEItem.ItemType.CUSTOMFORMAT;
    }

    /**
     * Returns the repository item's title.
     *
     * @return The repository item's title.
     */
    @Override
    public String getTitle() {
        return original.getTitle();
    }

    /**
     * Returns the repository item's description.
     *
     * @return The repository item's description.
     */
    @Override
    public String getDescription() {
        return original.getDescription();
    }

    /**
     * Returns the file size of the repository item.
     *
     * @return The repository item's file size in bytes.
     */
    @Override
    public long getFileSize() {
        return original.getFileSize();
    }

    /**
     * Returns the category of the repository item.
     *
     * @return The repository item's category.
     */
    @Override
    public String getCategory() {
        return original.getCategory();
    }

    /**
     * Returns the requirements of the repository item.
     *
     * @return The repository item's requirements.
     */
    @Override
    public String getRequirements() {
        return original.getRequirements();
    }

    /**
     * Returns the requirements keyword of the repository item.
     *
     * @return The repository item's requirements keyword.
     */
    @Override
    public String getRequirementsKeyword() {
        return original.getRequirementsKeyword();
    }

    /**
     * Returns the usage of the repository item.
     *
     * @return The repository item's usage.
     */
    @Override
    public String getUsage() {
        return original.getUsage();
    }

    /**
     * Returns the history of the repository item.
     *
     * @return The repository item's history.
     */
    @Override
    public String getHistory() {
        return original.getHistory();
    }

    /**
     * Returns the user name of the repository item.
     *
     * @return The repository item's user name.
     */
    @Override
    public String getUserName() {
        return original.getUserName();
    }

    /**
     * Returns the last publish date of the repository item.
     *
     * @return The repository item's last publish date.
     */
    @Override
    public String getLastPublishDate() {
        // The raw date is converted through FormattedDate on every call and never cached.
        return FormattedDate.formatDateOutput(original.getLastPublishDate());
    }

    /**
     * @return The last save date of the item.
     */
    @Override
    public String getLastSaveDate() {
        return FormattedDate.formatDateOutput(original.getLastSaveDate());
    }

    /**
     * @return The build number of the FME Desktop instance with which it was last saved.
     */
    @Override
    public String getLastSaveBuild() {
        return original.getLastSaveBuild();
    }

    /*
     * @see COM.elrolix.fmeserver.api.IFMEItem#getBuildNumber()
     */
    @Override
    public long getBuildNumber() {
        return original.getBuildNumber();
    }

    /**
     * @return The legal terms and conditions attached to the item.
     */
    @Override
    public String getLegalTermsConditions() {
        return original.getLegalTermsConditions();
    }

    /**
     * Always null for custom formats. The boxed Boolean allows this absent value where a boolean
     * could not.
     */
    @Override
    public Boolean getIsVersioned() {
        return null;
    }

    /**
     * Gets the properties of the custom format.
     *
     * @return The properties of the custom format.
     */
    @Override
    @ApiModelProperty("Properties defined for this customn format")
    public PropertyAccessor getProperties() {
        // A new PropertyAccessor wrapper is built on each call.
        return PropertyAccessor.create(original.getPropertyAccessor());
    }

    /**
     * Gets the resources of the custom format.
     *
     * @return The resources of the custom format.
     */
    @Override
    @ApiModelProperty("Resources belonging to and used by this custom format")
    public Collection<Resource> getResources() {
        // Resources are wrapped anew on every call, from whatever original returns at that moment.
        return ResourcesList.create(original.getResources());
    }


    /**
     * Gets the services of the custom format.
     *
     * @return The services of the custom format.
     *
     * @throws FMEServerException
     *             If the service summaries cannot be retrieved.
     */
    @Override
    @ApiModelProperty(value = "Services this custom format is registered with", required = true)
    public ServiceSummariesList getServices() throws FMEServerException {
        // Each call queries the repository again and can throw FMEServerException. A null
        // repository passed to create() fails only here, with NullPointerException.
        return ServiceSummariesList.create(repository.getServiceSummaries(getName(), null));
    }

    /**
     * Creates a Repository Custom Format item from an FME Flow API object.
     *
     * @param original
     *            The FME Flow API item to import information from.
     * @param repository
     *            The repository holding the item.
     * @return The created repository item, or null if original is null.
     */
    public static CustomFormat create(final IFMECustomFormat original, final IFMERepository repository) {
        // Null in, null out, so callers can pass an absent API object straight through. A non-null
        // original always gets a new wrapper.
        return original == null ? null : new CustomFormat(original, repository);
    }
}
