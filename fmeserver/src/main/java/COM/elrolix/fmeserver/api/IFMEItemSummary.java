package COM.elrolix.fmeserver.api;

import java.util.Date;

public interface IFMEItemSummary {
    Double getAvgCpuPct();
    Long getAvgCpuTime();
    Long getAvgElapsedTime();
    Long getAvgPeakMemUsage();
    String getDescription();
    Long getFileCount();
    Date getLastPublishDate();
    Date getLastSaveDate();
    String getName();
    String getRepositoryName();
    String getTitle();
    Long getTotalFileSize();
    Long getTotalRuns();
    IFMEItem.ItemType getType();
    String getUserName();
}
