package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMEServerAPIConstants.FMEServerJobStatus;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMETransformationResult;
import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Date;

/**
 * Stands in for a job of the FME Server core: its transformation request, who submitted it and for what source,
 * and how its run went ({@link StandInEngine} runs it). Its state changes under its own lock; those waiting for
 * it are woken when it ends.
 */
class StandInJob implements IFMEJob {
    private final long id_;
    private final StandInTransformationRequest request_;
    private final String userName_;
    private final String sourceType_;
    private final String sourceInfo_;
    private final Date submitted_ = new Date();
    private FMEServerJobStatus status_ = FMEServerJobStatus.SUBMITTED;
    private Date queued_;
    private Date started_;
    private Date finished_;
    private String engineName_;
    private String engineHost_;
    private String statusMessage_;
    private long features_;
    private long lines_;
    private long warnings_;
    private long errors_;
    private long cpuTime_;
    private long peakMemory_;
    /** What the running job reads: closed to abort it. */
    private Closeable reading_;

    StandInJob(long id, StandInTransformationRequest request, String userName, String sourceType, String sourceInfo) {
        id_ = id;
        request_ = request;
        userName_ = userName;
        sourceType_ = sourceType;
        sourceInfo_ = sourceInfo;
    }

    StandInTransformationRequest request() {
        return request_;
    }

    /** The job as listed without its published parameters. */
    IFMEJob withoutPublishedParameters() {
        IFMETransformationRequest request = request_.copy(false);
        return (IFMEJob) Proxy.newProxyInstance(IFMEJob.class.getClassLoader(), new Class<?>[] { IFMEJob.class },
                (proxy, method, args) -> method.getName().equals("getTransformationRequest") ? request : method.invoke(this, args));
    }

    synchronized void queue() {
        status_ = FMEServerJobStatus.QUEUED;
        queued_ = new Date();
    }

    /** The engine starts running the job; false if it was aborted while it was queued. */
    synchronized boolean pull(String engineName, String engineHost) {
        if (status_.isFinished()) {
            return false;
        }
        status_ = FMEServerJobStatus.PULLED;
        started_ = new Date();
        engineName_ = engineName;
        engineHost_ = engineHost;
        return true;
    }

    /** The running job reads from the source until it is done (null); an aborted job cannot read. */
    synchronized void reading(Closeable source) throws IOException {
        if (status_ == FMEServerJobStatus.ABORTED && source != null) {
            source.close();
        }
        reading_ = source;
    }

    /** The engine logged a line of the severity. */
    synchronized void logged(String severity) {
        lines_++;
        if (severity.equals("WARN")) {
            warnings_++;
        } else if (severity.equals("ERROR")) {
            errors_++;
        }
    }

    synchronized boolean isAborted() {
        return status_ == FMEServerJobStatus.ABORTED;
    }

    /** The run ended (unless the job was aborted meanwhile). */
    synchronized void finish(FMEServerJobStatus status, String message, long features, long cpuTime, long peakMemory) {
        cpuTime_ = cpuTime;
        peakMemory_ = peakMemory;
        if (!status_.isFinished()) {
            status_ = status;
            statusMessage_ = message;
            features_ = features;
            finished_ = new Date();
            notifyAll();
        }
    }

    /** Aborts the job unless it has ended; a running job stops reading. */
    void abort() {
        Closeable reading;
        synchronized (this) {
            if (status_.isFinished()) {
                return;
            }
            status_ = FMEServerJobStatus.ABORTED;
            statusMessage_ = "The job was aborted";
            finished_ = new Date();
            reading = reading_;
            notifyAll();
        }
        try {
            if (reading != null) {
                reading.close();
            }
        } catch (IOException e) {
            // the reader stops either way
        }
    }

    /** Waits until the job has ended, at most the milliseconds given (negative: as long as it takes). */
    synchronized void await(long millis) throws FMEServerException {
        long until = System.currentTimeMillis() + millis;
        try {
            while (!status_.isFinished() && (millis < 0 || System.currentTimeMillis() < until)) {
                wait(millis < 0 ? 0 : Math.max(1, until - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new FMEServerException(FMEServerException.FMEServerExceptionType.GENERAL, "Interrupted while waiting for job " + id_);
        }
    }

    /** The result as it is now (also of a job that has not ended). */
    IFMETransformationResult result() {
        return new Result();
    }

    @Override
    public synchronized double getCpuPct() {
        long elapsed = getElapsedTime();
        return elapsed == 0 ? 0 : cpuTime_ * 100.0 / elapsed;
    }

    @Override
    public synchronized long getCpuTime() {
        return cpuTime_;
    }

    /** A result is delivered when the job ends. */
    @Override
    public synchronized Date getDateDelivered() {
        return finished_;
    }

    @Override
    public synchronized Date getDateFinished() {
        return finished_;
    }

    @Override
    public synchronized Date getDateQueued() {
        return queued_;
    }

    @Override
    public synchronized Date getDateStarted() {
        return started_;
    }

    @Override
    public Date getDateSubmitted() {
        return submitted_;
    }

    @Override
    public String getDescription() {
        return request_.getFMEDirectives().get("description");
    }

    /** Milliseconds the job has run. */
    @Override
    public synchronized long getElapsedTime() {
        return started_ == null ? 0 : (finished_ == null ? System.currentTimeMillis() : finished_.getTime()) - started_.getTime();
    }

    @Override
    public synchronized String getFMEEngineHost() {
        return engineHost_;
    }

    @Override
    public synchronized String getFMEEngineName() {
        return engineName_;
    }

    @Override
    public long getID() {
        return id_;
    }

    @Override
    public synchronized FMEServerJobStatus getJobStatus() {
        return status_;
    }

    @Override
    public synchronized long getNumErrors() {
        return errors_;
    }

    @Override
    public synchronized long getNumLines() {
        return lines_;
    }

    @Override
    public synchronized long getNumWarnings() {
        return warnings_;
    }

    @Override
    public synchronized long getPeakMemUsage() {
        return peakMemory_;
    }

    @Override
    public String getRepositoryName() {
        return request_.repository_;
    }

    @Override
    public String getSourceID() {
        return sourceInfo_;
    }

    @Override
    public String getSourceName() {
        return sourceInfo_;
    }

    @Override
    public String getSourceType() {
        return sourceType_;
    }

    @Override
    public IFMETransformationRequest getTransformationRequest() {
        return request_.copy(true);
    }

    /** The result of the job once it has ended, else null. */
    @Override
    public synchronized IFMETransformationResult getTransformationResult() {
        return status_.isFinished() ? new Result() : null;
    }

    @Override
    public String getUserName() {
        return userName_;
    }

    @Override
    public String getWorkspaceName() {
        return request_.workspace_;
    }

    /** The job's result, read from the job when asked. */
    private class Result implements IFMETransformationResult {
        @Override
        public long getID() {
            return id_;
        }

        @Override
        public FMEServerJobStatus getJobStatus() {
            return StandInJob.this.getJobStatus();
        }

        /** The result's one number: NumFeaturesOutput, the features the job wrote. */
        @Override
        public long getLongProperty(String name) throws FMEServerException {
            if (!name.equals("NumFeaturesOutput")) {
                throw new FMEServerException(FMEServerException.FMEServerExceptionType.NOT_FOUND, "The result has no number \"" + name + "\"");
            }
            synchronized (StandInJob.this) {
                return features_;
            }
        }

        /** The job's priority directive; 100 when it names none between 1 and 200. */
        @Override
        public int getPriority() {
            try {
                int priority = Integer.parseInt(request_.getFMEDirectives().getOrDefault("priority", ""));
                return priority >= 1 && priority <= 200 ? priority : 100;
            } catch (NumberFormatException e) {
                return 100;
            }
        }

        /** The requester is the web service, on the server's host, served on the core's port. */
        @Override
        public String getRequesterHost() {
            return Configuration.configuration().host();
        }

        @Override
        public int getRequesterResultPort() {
            return Configuration.configuration().port(Configuration.SessionType.Core);
        }

        @Override
        public String getStatusMessage() {
            synchronized (StandInJob.this) {
                return statusMessage_;
            }
        }

        /** The result names no data of its own (the core has no data download service). */
        @Override
        public String getStringProperty(String name) throws FMEServerException {
            throw new FMEServerException(FMEServerException.FMEServerExceptionType.NOT_FOUND, "The result has no text \"" + name + "\"");
        }

        @Override
        public Date getTimeFinished() {
            return getDateFinished();
        }

        @Override
        public Date getTimeRequested() {
            return submitted_;
        }

        @Override
        public Date getTimeStarted() {
            return getDateStarted();
        }
    }
}
