package COM.elrolix.fmeserver.standin;

import COM.elrolix.fme.api.DirectivesBuilder;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.IFMEEngine;
import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMEJobMetrics;
import COM.elrolix.fmeserver.api.IFMEServerAPIConstants.FMEServerJobStatus;
import COM.elrolix.fmeserver.api.IFMELogFileInfo;
import COM.elrolix.fmeserver.api.IFMETransformationManager;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMETransformationResult;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.ToLongFunction;

/**
 * Stands in for the FME Server core's transformation manager (in memory). The core's jobs ({@link StandInJob}) are
 * kept in {@link #jobs_}; a job runs in the job queue its request's FME directive {@code tag} names (else "Default"),
 * on the one engine ({@link StandInEngine}). A method no job reaches yet throws {@link UnsupportedOperationException}
 * naming itself.
 */
public class StandInTransformationManager implements IFMETransformationManager {
    /** The queue of jobs whose request names none. */
    static final String DEFAULT_QUEUE = "Default";

    /** The core's jobs by id, in the order they were submitted. */
    static final Map<Long, IFMEJob> jobs_ = new LinkedHashMap<>();

    /** The id of the next job submitted. */
    static final AtomicLong nextID_ = new AtomicLong(1);

    private final StandInSession session_;

    StandInTransformationManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void abortJob(long jobID) throws FMEServerException {
        session_.requireUser();
        StandInJob job = job(jobID);
        if (job == null) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The job " + jobID + " does not exist");
        }
        job.abort();
    }

    @Override
    public void abortJobs(Map<String,String> filterDirectives) throws FMEServerException {
        session_.requireUser();
        for (StandInJob job : select(filterDirectives)) {
            job.abort();
        }
    }

    @Override
    public void deleteCompletedJobs(Map<String,String> directives) throws FMEServerException {
        session_.requireUser();
        for (StandInJob job : select(directives)) {
            if (job.getJobStatus().isFinished()) {
                synchronized (jobs_) {
                    jobs_.remove(job.getID());
                }
                try {
                    Files.deleteIfExists(StandInEngine.logFile(job.getID()));
                } catch (IOException e) {
                    throw new FMEServerException(e);
                }
            }
        }
    }

    /** The core's one engine ({@link StandInEngine}); no directives narrow the list. */
    @Override
    public List<IFMEEngine> getFMEEngines(Map<String,String> directives) throws FMEServerException {
        session_.requireUser();
        return List.of(StandInEngine.info());
    }

    @Override
    public IFMEJob getJob(long jobID) throws FMEServerException {
        session_.requireUser();
        return job(jobID);
    }

    private static StandInJob job(long jobID) {
        synchronized (jobs_) {
            return (StandInJob) jobs_.get(jobID);
        }
    }

    /**
     * The jobs (in submit order) the directives select: JOB_STATUS (COMPLETED, SUCCESS, FAILED, PULLED, QUEUED,
     * QUEUED_OR_PULLED), JOB_CATEGORY (RUNNING, QUEUED), JOB_ID_LIST, JOB_ID_MIN, JOB_ID_MAX, JOB_MAX_AGE (ended
     * longer ago, in seconds), JOB_USER, JOB_ENGINE, JOB_REPOSITORY, JOB_WORKSPACE, JOB_SOURCE_TYPE, JOB_SOURCE_ID.
     * No directives select all jobs.
     */
    private static List<StandInJob> select(Map<String, String> directives) throws FMEServerException {
        Map<String, String> d = directives == null ? Map.of() : directives;
        List<StandInJob> jobs = new ArrayList<>();
        synchronized (jobs_) {
            for (IFMEJob job : jobs_.values()) {
                jobs.add((StandInJob) job);
            }
        }
        List<StandInJob> selected = new ArrayList<>();
        for (StandInJob job : jobs) {
            if (status(job, d.get("JOB_STATUS")) && status(job, d.get(DirectivesBuilder.JOB_CATEGORY))
                    && (!d.containsKey(DirectivesBuilder.JOB_ID_LIST) || List.of(d.get(DirectivesBuilder.JOB_ID_LIST).split(",")).contains(Long.toString(job.getID())))
                    && job.getID() >= Long.parseLong(d.getOrDefault(DirectivesBuilder.JOB_ID_MIN, "" + Long.MIN_VALUE))
                    && job.getID() <= Long.parseLong(d.getOrDefault(DirectivesBuilder.JOB_ID_MAX, "" + Long.MAX_VALUE))
                    && (!d.containsKey(DirectivesBuilder.JOB_MAX_AGE) || job.getDateFinished() != null
                            && job.getDateFinished().getTime() < System.currentTimeMillis() - 1000 * Long.parseLong(d.get(DirectivesBuilder.JOB_MAX_AGE)))
                    && same(d.get(DirectivesBuilder.JOB_USER), job.getUserName()) && same(d.get("JOB_ENGINE"), job.getFMEEngineName())
                    && same(d.get("JOB_REPOSITORY"), job.getRepositoryName()) && same(d.get("JOB_WORKSPACE"), job.getWorkspaceName())
                    && same(d.get("JOB_SOURCE_TYPE"), job.getSourceType()) && same(d.get("JOB_SOURCE_ID"), job.getSourceID())) {
                selected.add(job);
            }
        }
        return selected;
    }

    private static boolean same(String wanted, String value) {
        return wanted == null || wanted.equalsIgnoreCase(value);
    }

    /** Whether the job's status is of the state named (null: any). */
    private static boolean status(StandInJob job, String state) throws FMEServerException {
        FMEServerJobStatus status = job.getJobStatus();
        if (state == null) {
            return true;
        }
        switch (state) {
            case "COMPLETED":
                return status.isFinished();
            case "SUCCESS":
                return status == FMEServerJobStatus.SUCCESS;
            case "FAILED":
                return status.isFinished() && status != FMEServerJobStatus.SUCCESS;
            case "PULLED":
            case "RUNNING":
                return status == FMEServerJobStatus.PULLED;
            case "QUEUED":
                return status == FMEServerJobStatus.SUBMITTED || status == FMEServerJobStatus.QUEUED;
            case "QUEUED_OR_PULLED":
                return !status.isFinished();
            default:
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "Unknown job state \"" + state + "\"");
        }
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
    private static String queue(StandInJob job) {
        String tag = job.request().getFMEDirectives().get("tag");
        return tag == null || tag.isEmpty() ? DEFAULT_QUEUE : tag;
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
            String queue = queue((StandInJob) job);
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

    /**
     * The jobs the search directives select (see {@link #select}), sorted by the SORT directive (only "workspace",
     * +/-; by default the ended jobs the latest first, the others in submit order), then paged by OFFSET and LIMIT.
     * EXCLUDE_PUBLISHED_PARAMETERS "true" leaves the published parameters out of their requests.
     */
    @Override
    public List<IFMEJob> getJobs(Map<String,String> filterDirectives, Map<String,String> searchDirectives) throws FMEServerException {
        session_.requireUser();
        Map<String, String> filter = filterDirectives == null ? Map.of() : filterDirectives;
        List<StandInJob> jobs = select(searchDirectives);
        String sort = filter.getOrDefault(DirectivesBuilder.SORT, "");
        String property = sort.replaceFirst("^[+-]", "");
        if (property.equals("workspace")) {
            Comparator<StandInJob> byWorkspace = Comparator.comparing(StandInJob::getWorkspaceName);
            jobs.sort(sort.startsWith("-") ? byWorkspace.reversed() : byWorkspace);
        } else if (!property.isEmpty()) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "Jobs can only be sorted by workspace, not by \"" + property + "\"");
        } else if (searchDirectives != null && List.of("COMPLETED", "SUCCESS", "FAILED").contains(searchDirectives.get("JOB_STATUS"))) {
            jobs.sort(Comparator.comparing(StandInJob::getDateFinished).thenComparing(StandInJob::getID).reversed());
        }
        boolean exclude = "true".equals(filter.get(DirectivesBuilder.EXCLUDE_PUBLISHED_PARAMETERS));
        List<IFMEJob> page = new ArrayList<>();
        for (StandInJob job : StandInNotificationManager.page(jobs, filter)) {
            page.add(exclude ? job.withoutPublishedParameters() : job);
        }
        return page;
    }

    /**
     * Copies the job's log to the file; false if the job has none. A job's log is the one its own run wrote: a job
     * whose run logged no line has none, whatever file an earlier start's job of the same id left.
     */
    @Override
    public boolean getLogFile(long jobID, String filePath) throws FMEServerException {
        session_.requireUser();
        Path log = StandInEngine.logFile(jobID);
        StandInJob job = job(jobID);
        if (job == null || job.getNumLines() == 0 || !Files.isRegularFile(log)) {
            return false;
        }
        try {
            Files.copy(log, Paths.get(filePath), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            throw new FMEServerException(e);
        }
    }

    @Override
    public IFMELogFileInfo getLogFileInfo(long jobID) {
        throw new UnsupportedOperationException("IFMETransformationManager.getLogFileInfo");
    }

    @Override
    public long getNumJobs(Map<String,String> filterDirectives) throws FMEServerException {
        session_.requireUser();
        return select(filterDirectives).size();
    }

    @Override
    public long submitJob(IFMETransformationRequest original) throws FMEServerException {
        return submitJob(original, null, null);
    }

    /**
     * Records a job for the request (a copy of it), as the caller's, and queues it on the engine. The requester's key
     * is the job's source type, its info the source's id and name.
     */
    @Override
    public long submitJob(IFMETransformationRequest original, String requesterKey, String requesterInfo) throws FMEServerException {
        String user = session_.requireUser();
        StandInTransformationRequest request = ((StandInTransformationRequest) original).copy(true);
        StandInRepository repository = StandInRepository.find(request.repository_);
        if (repository == null || !repository.itemExists(request.workspace_)) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The workspace \"" + request.workspace_ + "\" of repository \""
                    + request.repository_ + "\" does not exist");
        }
        StandInJob job = new StandInJob(nextID_.getAndIncrement(), request, user, requesterKey, requesterInfo);
        synchronized (jobs_) {
            jobs_.put(job.getID(), job);
        }
        StandInEngine.queue(job);
        return job.getID();
    }

    /** Per request in turn: its job's id, null for a null request, or the FMEServerException submitting it raised. */
    @Override
    public List<Object> submitJobs(List<IFMETransformationRequest> transformationRequests) throws FMEServerException {
        session_.requireUser();
        List<Object> results = new ArrayList<>();
        for (IFMETransformationRequest request : transformationRequests) {
            try {
                results.add(request == null ? null : submitJob(request));
            } catch (FMEServerException e) {
                results.add(e);
            }
        }
        return results;
    }

    @Override
    public IFMETransformationResult transactJob(IFMETransformationRequest original) throws FMEServerException {
        return transactJob(original, -1);
    }

    /** Submits the job and waits until it has ended, or at most the milliseconds given (negative: no limit). */
    @Override
    public IFMETransformationResult transactJob(IFMETransformationRequest original, int waitCutOffMillis) throws FMEServerException {
        return waitForJob(submitJob(original), waitCutOffMillis);
    }

    /** As {@link #submitJobs}, then waits for each job: its result in place of its id. */
    @Override
    public List<Object> transactJobs(List<IFMETransformationRequest> transformationRequests) throws FMEServerException {
        List<Object> results = submitJobs(transformationRequests);
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i) instanceof Long) {
                results.set(i, waitForJob((Long) results.get(i), -1));
            }
        }
        return results;
    }

    /** The job's result once it has ended, or as it is after the milliseconds given (negative: no limit). */
    @Override
    public IFMETransformationResult waitForJob(long jobID, int waitCutOffMillis) throws FMEServerException {
        session_.requireUser();
        StandInJob job = job(jobID);
        if (job == null) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The job " + jobID + " does not exist");
        }
        job.await(waitCutOffMillis);
        return job.result();
    }
}
