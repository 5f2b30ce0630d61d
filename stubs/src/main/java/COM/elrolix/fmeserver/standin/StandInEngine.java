package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.OutboundProxy;
import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEDataset;
import COM.elrolix.fmeserver.api.IFMEEngine;
import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.IFMEServerAPIConstants.FMEServerJobStatus;
import COM.elrolix.utility.JobLogParser;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultRoutePlanner;
import org.apache.http.protocol.HttpContext;

/**
 * Stands in for the FME Server core's one FME engine: it runs the queued jobs one at a time, in the order they
 * were submitted. Running a job reads each source dataset of its workspace (a file, relative to the repository's
 * folder unless absolute, or an http URL), one feature a line; an empty line is skipped with a warning. The
 * dataset is the FME directive {@code <keyword>_DATASET} of the request, else the workspace's, where {@code $(NAME)}
 * stands for the published parameter's value (the request's, else the workspace's default). The job succeeds with
 * the features read as its output, or fails (FME_FAILURE) when a dataset cannot be read, or JOB_FAILURE when its
 * workspace is gone. Its log, under LOGS_HOME, tells this line by line in the form {@link JobLogParser} reads.
 * The core's outbound HTTP requests (here and in {@link StandInNotificationManager}) go through
 * {@link OutboundProxy#forHost}.
 */
final class StandInEngine {
    private static final Pattern kMacro = Pattern.compile("\\$\\(([^)]*)\\)");
    private static final CloseableHttpClient http_ = HttpClients.custom().setRoutePlanner(new DefaultRoutePlanner(null) {
        @Override
        protected HttpHost determineProxy(HttpHost target, HttpRequest request, HttpContext context) throws HttpException {
            try {
                IFMEProxyConfig proxy = OutboundProxy.forHost(target.getHostName());
                return proxy == null ? null : new HttpHost(proxy.getHost(), proxy.getPort());
            } catch (IOException e) {
                throw new HttpException(e.getMessage(), e);
            }
        }
    }).build();
    private static final ExecutorService engine_ = Executors.newSingleThreadExecutor(run -> {
        Thread thread = new Thread(run, "StandInEngine");
        thread.setDaemon(true);
        return thread;
    });

    /** The jobs the engine has run that succeeded, and that did not. */
    private static final AtomicInteger successes_ = new AtomicInteger();
    private static final AtomicInteger failures_ = new AtomicInteger();
    /** The id of the job the engine runs; 0 when it runs none. */
    private static volatile long current_;

    private StandInEngine() {
    }

    static String name() {
        return Configuration.configuration().host() + "_Engine1";
    }

    /** The engine as the core reports it. */
    private record Info(String node, String instance, long currentJobID, int successes, int failures, List<String> queues) implements IFMEEngine {
        public List<String> getAssignedQueues() { return queues; }
        public List<String> getAssignedStreams() { return List.of(); }
        public long getCurrentJobID() { return currentJobID; }
        public String getEngineManagerNodeName() { return node; }
        public String getEngineType() { return "STANDARD"; }
        public int getFMEBuildNumber() { return 0; }
        public String getFMEHostName() { return node; }
        public String getFMEInstanceName() { return instance; }
        public String getFMEPlatform() { return System.getProperty("os.name") + "-" + System.getProperty("os.arch"); }
        public int getMaxTransactionResultFailure() {
            return (int) Configuration.configuration().getOptLongOrDefault(Configuration.PropertyKey.MAX_TRANSACTION_RESULT_FAILURES, -1);
        }
        public int getMaxTransactionResultSuccess() {
            return (int) Configuration.configuration().getOptLongOrDefault(Configuration.PropertyKey.MAX_TRANSACTION_RESULT_SUCCESSES, -1);
        }
        public List<String> getRegistrationProperties() { return List.of(); }
        public int getResultFailureCount() { return failures; }
        public int getResultSuccessCount() { return successes; }
        public int getTransactionPort() { return Configuration.configuration().port(Configuration.SessionType.Core); }
    }

    /**
     * The engine as it is now: a standard engine of this node (no FME build: build number 0) that serves the job
     * queues the job router assigns it, with the job it runs and how many of the jobs it ran succeeded and failed.
     */
    static IFMEEngine info() {
        return new Info(Configuration.configuration().host(), name(), current_, successes_.get(), failures_.get(), StandInJobRouterManager.queues(name()));
    }

    /** The log file of a job. */
    static Path logFile(long jobID) {
        return Paths.get(Configuration.configuration().logHome(), "engine", "jobs", "job_" + jobID + ".log");
    }

    /** Queues the job; the engine runs it when it has run the jobs queued before. */
    static void queue(StandInJob job) {
        job.queue();
        engine_.execute(() -> run(job));
    }

    /** Writes the log of a run; each line counts on the job. */
    private static class Log implements AutoCloseable {
        private final StandInJob job_;
        private final BufferedWriter out_;
        private final long start_ = System.currentTimeMillis();
        private long last_ = start_;

        Log(StandInJob job) throws IOException {
            job_ = job;
            Path file = logFile(job.getID());
            Files.createDirectories(file.getParent());
            out_ = Files.newBufferedWriter(file, StandardCharsets.UTF_8);
        }

        void line(String severity, String message) throws IOException {
            long now = System.currentTimeMillis();
            out_.write(JobLogParser.format(new Date(now), (now - start_) / 1000.0, (now - last_) / 1000.0, severity, message));
            out_.newLine();
            out_.flush();
            last_ = now;
            job_.logged(severity);
        }

        @Override
        public void close() throws IOException {
            out_.close();
        }
    }

    private static void run(StandInJob job) {
        if (!job.pull(name(), Configuration.configuration().host())) {
            return;
        }
        current_ = job.getID();
        ThreadMXBean cpu = ManagementFactory.getThreadMXBean();
        long cpuStart = cpu.getCurrentThreadCpuTime();
        FMEServerJobStatus status = FMEServerJobStatus.SUCCESS;
        String message = "Translation Successful";
        long features = 0;
        StandInTransformationRequest request = job.request();
        try (Log log = new Log(job)) {
            log.line("INFORM", "FME stand-in engine " + name() + " running job " + job.getID() + " for " + job.getUserName());
            log.line("INFORM", "Workspace " + request.getWorkspacePath() + " (service " + request.service_ + ", subsection " + request.subsection() + ")");
            StandInRepository repository = StandInRepository.find(request.repository_);
            StandInWorkspace workspace = repository == null ? null : (StandInWorkspace) repository.getWorkspace(request.workspace_);
            if (workspace == null) {
                status = FMEServerJobStatus.JOB_FAILURE;
                message = "The workspace " + request.getWorkspacePath() + " does not exist";
                log.line("ERROR", message);
            } else {
                for (Map.Entry<String, String> parameter : request.getPublishedParameters().entrySet()) {
                    log.line("INFORM", "Published parameter " + parameter.getKey() + " = " + parameter.getValue());
                }
                try {
                    for (IFMEDataset source : workspace.getSourceDatasets()) {
                        features += read(job, log, repository, resolve(request, workspace, (StandInWorkspace.Dataset) source));
                    }
                } catch (IOException e) {
                    status = FMEServerJobStatus.FME_FAILURE;
                    message = "Translation FAILED: " + e.getMessage();
                    if (!job.isAborted()) {
                        log.line("ERROR", message);
                    }
                }
            }
            if (job.isAborted()) {
                log.line("ERROR", "Translation was ABORTED");
            } else if (status == FMEServerJobStatus.SUCCESS) {
                log.line("INFORM", "Translation was SUCCESSFUL with " + job.getNumWarnings() + " warning(s) (" + features + " feature(s) output)");
            }
        } catch (IOException | FMEServerException | RuntimeException e) {
            status = FMEServerJobStatus.JOB_FAILURE;
            message = "The engine could not run the job: " + e.getMessage();
        }
        Runtime memory = Runtime.getRuntime();
        current_ = 0;
        (status == FMEServerJobStatus.SUCCESS && !job.isAborted() ? successes_ : failures_).incrementAndGet();
        job.finish(status, message, features, (cpu.getCurrentThreadCpuTime() - cpuStart) / 1000000, memory.totalMemory() - memory.freeMemory());
    }

    /** The dataset the request reads for a source dataset of the workspace. */
    private static String resolve(StandInTransformationRequest request, StandInWorkspace workspace, StandInWorkspace.Dataset source) {
        String dataset = request.getFMEDirectives().get(source.keyword() + "_DATASET");
        if (dataset != null) {
            return dataset;
        }
        Matcher macro = kMacro.matcher(source.getName());
        StringBuilder resolved = new StringBuilder();
        while (macro.find()) {
            String value = request.getPublishedParameter(macro.group(1));
            if (value == null) {
                value = workspace.getParameters().stream().filter(p -> p.getName().equals(macro.group(1))).map(IFMEParameter::getDefaultValue)
                        .filter(v -> v != null).findFirst().orElse("");
            }
            macro.appendReplacement(resolved, Matcher.quoteReplacement(value));
        }
        return macro.appendTail(resolved).toString();
    }

    /** Reads a source dataset, one feature a line; the number of features. */
    private static long read(StandInJob job, Log log, StandInRepository repository, String dataset) throws IOException {
        log.line("INFORM", "Reading source dataset " + dataset);
        long features = 0;
        long number = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(open(job, repository, dataset), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                number++;
                if (line.isEmpty()) {
                    log.line("WARN", "Line " + number + " of " + dataset + " is empty: no feature read");
                } else {
                    features++;
                }
            }
        } catch (IOException e) {
            throw new IOException("unable to read source dataset " + dataset + " (" + e.getMessage() + ")", e);
        } finally {
            job.reading(null);
        }
        log.line("INFORM", "Read " + features + " feature(s) from " + dataset);
        return features;
    }

    /**
     * The data of a dataset; aborting the job aborts reading a URL (a file is read at once). An http URL is read
     * through the {@link #proxy} for its host.
     */
    private static InputStream open(StandInJob job, StandInRepository repository, String dataset) throws IOException {
        if (!dataset.startsWith("http://") && !dataset.startsWith("https://")) {
            return Files.newInputStream(repository.folder().resolve(dataset));
        }
        HttpGet get = new HttpGet(dataset);
        job.reading(get::abort);
        CloseableHttpResponse response = http_.execute(get);
        if (response.getStatusLine().getStatusCode() != 200) {
            response.close();
            throw new IOException(dataset + " answered HTTP " + response.getStatusLine().getStatusCode());
        }
        return response.getEntity().getContent();
    }
}
