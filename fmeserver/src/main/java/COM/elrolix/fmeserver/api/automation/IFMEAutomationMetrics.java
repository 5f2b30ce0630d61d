package COM.elrolix.fmeserver.api.automation;

import java.util.UUID;

public interface IFMEAutomationMetrics {
    double getAvgCpuPct();
    double getAvgCpuTime();
    double getAvgElapsedTime();
    double getAvgPeakMemUsage();
    UUID getNodeId();
    long getTotalRuns();
}
