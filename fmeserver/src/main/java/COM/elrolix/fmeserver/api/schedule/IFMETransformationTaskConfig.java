package COM.elrolix.fmeserver.api.schedule;

import COM.elrolix.fmeserver.api.IFMETransformationRequest;

public interface IFMETransformationTaskConfig extends IFMETaskConfig {
    Double getAvgCpuPct();
    Long getAvgCpuTime();
    Long getAvgElapsedTime();
    Long getAvgPeakMemUsage();
    Long getTotalRuns();
    IFMETransformationRequest getTransformationRequest();
}
