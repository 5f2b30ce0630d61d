package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEEngine;
import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMEJobMetrics;
import COM.elrolix.fmeserver.api.IFMELogFileInfo;
import COM.elrolix.fmeserver.api.IFMETransformationManager;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMETransformationResult;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ToLongFunction;

/**
 * Stands in for the FME Server core's transformation manager (in memory). The core's jobs are kept in
 * {@link #jobs_}; a job runs in the job queue its request's FME directive {@code tag} names (else "Default").
 * A method no job reaches yet throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInTransformationManager implements IFMETransformationManager {
    /** The queue of jobs whose request names none. */
    static final String DEFAULT_QUEUE = "Default";

    /** The core's jobs by id, in the order they were submitted. */
    static final Map<Long, IFMEJob> jobs_ = new LinkedHashMap<>();

    private final StandInSession session_;

    StandInTransformationManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void abortJob(long jobID) {
        throw new UnsupportedOperationException("IFMETransformationManager.abortJob");
    }

    @Override
    public void abortJobs(Map<String,String> filterDirectives) {
        throw new UnsupportedOperationException("IFMETransformationManager.abortJobs");
    }

    @Override
    public void deleteCompletedJobs(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMETransformationManager.deleteCompletedJobs");
    }

    @Override
    public List<IFMEEngine> getFMEEngines(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMETransformationManager.getFMEEngines");
    }

    @Override
    public IFMEJob getJob(long jobID) {
        throw new UnsupportedOperationException("IFMETransformationManager.getJob");
    }

    /** Job counts and times per queue, computed from the jobs. */
    private record JobMetrics(long totalCompleted, long totalQueued, long totalRunning, Map<String, Long> queued,
            Map<String, Long> running, Map<String, Long> queuedTime, Map<String, Long> queuedElapsed,
            Map<String, Long> queuedCpu) implements IFMEJobMetrics {
        public long getTotalCompletedJobs() { return totalCompleted; }
        public long getTotalQueuedJobs() { return totalQueued; }
        public long getTotalRunningJobs() { return totalRunning; }
        public Map<String, Long> getTotalQueuedJobsByJobQueue() { return queued; }
        public Map<String, Long> getTotalRunningJobsByJobQueue() { return running; }
        public Map<String, Long> getQueuedJobsTimeByJobQueue() { return queuedTime; }
        public Map<String, Long> getQueuedJobsTotalElapsedTimeByJobQueue() { return queuedElapsed; }
        public Map<String, Long> getQueuedJobsTotalCPUByJobQueue() { return queuedCpu; }
    }

    /** The job queue of a job: the tag directive of its request. */
    static String queue(IFMEJob job) {
        try {
            String tag = job.getTransformationRequest() == null ? null : job.getTransformationRequest().getFMEDirectives().get("tag");
            return tag == null || tag.isEmpty() ? DEFAULT_QUEUE : tag;
        } catch (FMEServerException e) {
            return DEFAULT_QUEUE;
        }
    }

    /**
     * Counts the completed, queued (submitted or queued) and running (pulled) jobs, and per queue how long its
     * oldest queued job has waited and how long its queued jobs will take, each estimated by the average of the
     * completed jobs of its workspace (milliseconds).
     */
    @Override
    public IFMEJobMetrics getJobMetrics() throws FMEServerException {
        session_.requireUser();
        long now = System.currentTimeMillis();
        JobMetrics metrics = new JobMetrics(0, 0, 0, new TreeMap<>(), new TreeMap<>(), new TreeMap<>(), new TreeMap<>(), new TreeMap<>());
        List<IFMEJob> jobs;
        synchronized (jobs_) {
            jobs = List.copyOf(jobs_.values());
        }
        long completed = 0, queued = 0, running = 0;
        for (IFMEJob job : jobs) {
            String queue = queue(job);
            switch (job.getJobStatus()) {
                case PULLED:
                    running++;
                    metrics.running().merge(queue, 1L, Long::sum);
                    break;
                case SUBMITTED:
                case QUEUED:
                    queued++;
                    metrics.queued().merge(queue, 1L, Long::sum);
                    Date since = job.getDateQueued() != null ? job.getDateQueued() : job.getDateSubmitted();
                    metrics.queuedTime().merge(queue, since == null ? 0 : now - since.getTime(), Math::max);
                    metrics.queuedElapsed().merge(queue, average(jobs, job, IFMEJob::getElapsedTime), Long::sum);
                    metrics.queuedCpu().merge(queue, average(jobs, job, IFMEJob::getCpuTime), Long::sum);
                    break;
                default:
                    completed++;
            }
        }
        return new JobMetrics(completed, queued, running, metrics.queued(), metrics.running(), metrics.queuedTime(),
                metrics.queuedElapsed(), metrics.queuedCpu());
    }

    /** The average of a measure over the completed jobs of the job's workspace; 0 if none has completed. */
    private static long average(List<IFMEJob> jobs, IFMEJob job, ToLongFunction<IFMEJob> measure) {
        return (long) jobs.stream()
                .filter(other -> other.getJobStatus().isFinished() && String.valueOf(other.getRepositoryName()).equals(String.valueOf(job.getRepositoryName()))
                        && String.valueOf(other.getWorkspaceName()).equals(String.valueOf(job.getWorkspaceName())))
                .mapToLong(measure).average().orElse(0);
    }

    @Override
    public List<IFMEJob> getJobs(Map<String,String> filterDirectives, Map<String,String> searchDirectives) {
        throw new UnsupportedOperationException("IFMETransformationManager.getJobs");
    }

    @Override
    public boolean getLogFile(long jobID, String filePath) {
        throw new UnsupportedOperationException("IFMETransformationManager.getLogFile");
    }

    @Override
    public IFMELogFileInfo getLogFileInfo(long jobID) {
        throw new UnsupportedOperationException("IFMETransformationManager.getLogFileInfo");
    }

    @Override
    public long getNumJobs(Map<String,String> filterDirectives) {
        throw new UnsupportedOperationException("IFMETransformationManager.getNumJobs");
    }

    @Override
    public long submitJob(IFMETransformationRequest original) {
        throw new UnsupportedOperationException("IFMETransformationManager.submitJob");
    }

    @Override
    public long submitJob(IFMETransformationRequest original, String requesterKey, String requesterInfo) {
        throw new UnsupportedOperationException("IFMETransformationManager.submitJob");
    }

    @Override
    public List<Object> submitJobs(List<IFMETransformationRequest> transformationRequests) {
        throw new UnsupportedOperationException("IFMETransformationManager.submitJobs");
    }

    @Override
    public IFMETransformationResult transactJob(IFMETransformationRequest original) {
        throw new UnsupportedOperationException("IFMETransformationManager.transactJob");
    }

    @Override
    public IFMETransformationResult transactJob(IFMETransformationRequest original, int waitCutOffMillis) {
        throw new UnsupportedOperationException("IFMETransformationManager.transactJob");
    }

    @Override
    public List<Object> transactJobs(List<IFMETransformationRequest> transformationRequests) {
        throw new UnsupportedOperationException("IFMETransformationManager.transactJobs");
    }

    @Override
    public IFMETransformationResult waitForJob(long jobID, int waitCutOffMillis) {
        throw new UnsupportedOperationException("IFMETransformationManager.waitForJob");
    }
}
