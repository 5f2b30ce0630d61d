package COM.elrolix.fmeserver.api;

import java.util.Map;

public interface IFMEJobMetrics {
    Map<String,Long> getQueuedJobsTimeByJobQueue();
    Map<String,Long> getQueuedJobsTotalCPUByJobQueue();
    Map<String,Long> getQueuedJobsTotalElapsedTimeByJobQueue();
    long getTotalCompletedJobs();
    long getTotalQueuedJobs();
    Map<String,Long> getTotalQueuedJobsByJobQueue();
    long getTotalRunningJobs();
    Map<String,Long> getTotalRunningJobsByJobQueue();
}
