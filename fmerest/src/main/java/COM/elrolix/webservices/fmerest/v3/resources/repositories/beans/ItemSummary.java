package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.fmeserver.api.IFMEItemSummary;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * This bean marks an item summary.
 */
@Marshal(name = "item")
public class ItemSummary {

    /**
     * The instance to be marshaled.
     */
    private final IFMEItemSummary original;

    /**
     * ItemSummary constructor.
     *
     * @see #create(IFMEItemSummary)
     */
    protected ItemSummary(final IFMEItemSummary original) {
        // Protected so RepositoryItemSummary can extend it. create() is the null guard, since
        // every getter dereferences original.
        this.original = original;
    }

    /**
     * Creates an {@link ItemSummary} from an FME Flow API object.
     *
     * @param original
     *            The FME Flow API item to import information from.
     * @return The created item summary, or null if original is null.
     */
    public static ItemSummary create(final IFMEItemSummary original) {
        // Returns null for a null original rather than an empty wrapper.
        return original == null ? null : new ItemSummary(original);
    }

    /**
     * @return The name of the item summary.
     */
    @ApiModelProperty(value = "Unique name of the repository item", required = true)
    public String getName() {
        return original.getName();
    }

    /**
     * @return The type of the item summary.
     */
    @ApiModelProperty(value = "Type of item", required = true)
    public IFMEItem.ItemType getType() {
        // Unlike the full item beans, the type is read from the wrapped summary.
        // RepositoryItemSummary relies on it to decide which statistics to report.
        return original.getType();
    }

    /**
     * @return The title of the item summary.
     */
    public String getTitle() {
        return original.getTitle();
    }

    /**
     * @return The description of the item summary.
     */
    public String getDescription() {
        return original.getDescription();
    }

    /**
     * @return The last save date of the item summary.
     */
    public String getLastSaveDate()
    {
        // Both dates go through FormattedDate on each call, and the raw value is never stored.
        return FormattedDate.formatDateOutput(original.getLastSaveDate());
    }

    /**
     * @return The user name of the item summary.
     */
    public String getUserName() {
        return original.getUserName();
    }

    /**
     * @return The last publish date of the item summary.
     */
    public String getLastPublishDate() {
        return FormattedDate.formatDateOutput(original.getLastPublishDate());
    }

    /**
     * @return The name of the repository.
     */
    public String getRepositoryName() {
        return original.getRepositoryName();
    }
}
