package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.IFMEItem;
import COM.elrolix.fmeserver.api.IFMEItemSummary;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * This bean marks a repository item summary.
 */
@Marshal(name = "item")
public class RepositoryItemSummary extends ItemSummary {

    /**
     * The instance to be marshaled.
     */
    private final IFMEItemSummary original;

    /**
     * Repository Item Summary.
     *
     * @see #create(IFMEItemSummary)
     */
    private RepositoryItemSummary(final IFMEItemSummary original) {
        super(original);
        // Keeps its own reference to the same object because the superclass field is private.
        this.original = original;
    }

    /**
     * Creates an {@link RepositoryItemSummary} from an FME Flow API object.
     *
     * @param original
     *            The FME Flow API item to import information from.
     * @return The created item summary, or null if original is null.
     */
    public static RepositoryItemSummary create(final IFMEItemSummary original) {
        // A static method that hides ItemSummary.create. Calling it through ItemSummary yields a
        // plain ItemSummary without the size and run statistics.
        return original == null ? null : new RepositoryItemSummary(original);
    }

    /**
     * @return The size of the item summary.
     */
    @ApiModelProperty(value = "The total size of the repository item's resource files in bytes", required = true)
    public Long getTotalFileSize() {
        // Returned for every item type, unlike the run statistics below, which are limited to
        // workspaces.
        return original.getTotalFileSize();
    }

    /**
     * @return The file count of the item summary.
     */
    @ApiModelProperty(value = "The total number of the repository item's resource files", required = true)
    public Long getFileCount() {
        return original.getFileCount();
    }

    /**
     * @return The average elapsed time in ms of the item (only available for type {link IFMEItem.ItemType.WORKSPACE}).
     */
    @ApiModelProperty(value = "The average elapsed time in milliseconds when running this item " +
            "(only available for type WORKSPACE)", required = false)
    public Long getAvgElapsedTime() {
        // Non-workspace items get null, so the average statistics are read from the summary only
        // for workspaces.
        return original.getType() != IFMEItem.ItemType.WORKSPACE ? null : original.getAvgElapsedTime();
    }

    /**
     * @return The average CPU time in ms of the item (only available for type {link IFMEItem.ItemType.WORKSPACE}).
     */
    @ApiModelProperty(value = "The average CPU time in milliseconds when running this item " +
            "(only available for type WORKSPACE)", required = false)
    public Long getAvgCpuTime() {
        return original.getType() != IFMEItem.ItemType.WORKSPACE ? null : original.getAvgCpuTime();
    }

    /**
     * @return The average CPU percentage of the item (only available for type {link IFMEItem.ItemType.WORKSPACE}).
     */
    @ApiModelProperty(value = "The average CPU percent when running this item " +
            "(only available for type WORKSPACE)", required = false)
    public Double getAvgCpuPct() {
        // The percentage is a Double, under the same workspace-only rule: null for any other type.
        return original.getType() != IFMEItem.ItemType.WORKSPACE ? null : original.getAvgCpuPct();
    }

    /**
     * @return The average peak memory usage of the item (only available for type {link IFMEItem.ItemType.WORKSPACE}).
     */
    @ApiModelProperty(value = "The average peak memory usage in kilobytes when running this item " +
            "(only available for type WORKSPACE)", required = false)
    public Long getAvgPeakMemUsage() {
        // Measured in kilobytes, per the API description. Null for non-workspace items.
        return original.getType() != IFMEItem.ItemType.WORKSPACE ? null : original.getAvgPeakMemUsage();
    }

    /**
     * @return The total number of times running the item (only available for type {link IFMEItem.ItemType.WORKSPACE}).
     */
    @ApiModelProperty(value = "The total number of times running this item " +
            "(only available for type WORKSPACE)", required = false)
    public Long getTotalRuns() {
        // Null rather than 0 for other types, so callers can tell "not applicable" apart from a
        // zero count.
        return original.getType() != IFMEItem.ItemType.WORKSPACE ? null : original.getTotalRuns();
    }
}
