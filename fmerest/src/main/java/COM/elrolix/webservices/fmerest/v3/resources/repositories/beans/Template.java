package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.fmeserver.api.IFMETemplate;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.webservices.fmerest.v3.resources.core.propertyaccessor.beans.PropertyAccessor;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collection;

/**
 * This bean marks a Template item.
 */
@ApiModel("Template")
public class Template implements IItem {

    /**
     * The instance to marshal.
     */
    private final IFMETemplate original;

    /**
     * The repository holding the item.
     */
    private final IFMERepository repository;

    /**
     * Template constructor.
     *
     * @see #create(IFMETemplate, IFMERepository)
     */
    protected Template(final IFMETemplate original, final IFMERepository repository) {
        // Only create() checks original for null. With a null original from this constructor,
        // every getter except getType() and getIsVersioned() throws NullPointerException. The
        // repository goes unchecked in both places.
        this.original = original;
        this.repository = repository;
    }

    /**
     * Return the repository item's name.
     *
     * @return The repository item's name.
     */
    @Override
    @ApiModelProperty(value = "Unique name of this template", required = true)
    public String getName() {
        // getServices() reuses this name as its repository lookup key, so the services returned
        // depend on it.
        return original.getName();
    }

    /**
     * @return One of the known item types.
     */
    @Override
    @ApiModelProperty(value = "Type of repository item, always 'TEMPLATE'", required = true)
    public IFMEItem.ItemType getType() {
        // A constant, independent of original, so it is TEMPLATE whatever the wrapped object says.
        return IFMEItem.ItemType.TEMPLATE;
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
        // Dates are run through FormattedDate on each call and not kept.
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

    @Override
    public Boolean getIsVersioned() {
        // Always null for templates. Using Boolean instead of boolean is what makes an absent
        // value possible.
        return null;
    }

    /**
     * Gets the properties of the template.
     *
     * @return The properties of the template.
     */
    @Override
    @ApiModelProperty("Properties defined for this template")
    public PropertyAccessor getProperties() {
        // A new PropertyAccessor wrapper is created per call.
        return PropertyAccessor.create(original.getPropertyAccessor());
    }

    /**
     * Gets the resources of the template.
     *
     * @return The resources of the template.
     */
    @Override
    @ApiModelProperty("Resources belonging to and used by this template")
    public Collection<Resource> getResources() {
        // Resources are rewrapped from original on each call, reflecting their state at that time.
        return ResourcesList.create(original.getResources());
    }


    /**
     * Gets the services of the template.
     *
     * @return The services of the template.
     *
     * @throws FMEServerException
     *             If the service summaries cannot be retrieved.
     */
    @Override
    @ApiModelProperty(value = "Services this template is registered with", required = true)
    public ServiceSummariesList getServices() throws FMEServerException {
        // Hits the repository on every call and can throw FMEServerException. A null repository
        // from create() fails only here, with NullPointerException.
        return ServiceSummariesList.create(repository.getServiceSummaries(getName(), null));
    }

    /**
     * Creates a Repository Template item from an FME Flow API object.
     *
     * @param original
     *            The FME Flow API item to import information from.
     * @param repository
     *            The repository holding the item.
     * @return The created repository item, or null if original is null.
     */
    public static Template create(final IFMETemplate original, final IFMERepository repository) {
        // A null original yields null, so callers can pass an absent API object through. Any
        // non-null original gets a fresh wrapper.
        return original == null ? null : new Template(original, repository);
    }
}
