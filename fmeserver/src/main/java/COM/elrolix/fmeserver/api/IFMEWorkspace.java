package COM.elrolix.fmeserver.api;

import java.util.Date;
import java.util.List;

public interface IFMEWorkspace {
    double getAvgCpuPct();
    long getAvgCpuTime();
    long getAvgElapsedTime();
    long getAvgPeakMemUsage();
    long getBuildNumber();
    String getCategory();
    String getDescription();
    List<IFMEDataset> getDestinationDatasets() throws FMEServerException;
    long getFileSize();
    String getHistory();
    boolean getIsEnabled();
    Date getLastPublishDate();
    String getLastSaveBuild();
    Date getLastSaveDate();
    String getLegalTermsConditions();
    String getName();
    List<IFMEParameter> getParameters();
    IFMEPropertyAccessor getPropertyAccessor();
    String getRequirements();
    String getRequirementsKeyword();
    List<?> getResources();
    String getTitle();
    long getTotalRuns();
    String getUsage();
    String getUserName();
    void updatePropertyAccessor(IFMEPropertyAccessor original) throws FMEServerException;
    List<IFMEDataset> getSourceDatasets() throws FMEServerException;
}
