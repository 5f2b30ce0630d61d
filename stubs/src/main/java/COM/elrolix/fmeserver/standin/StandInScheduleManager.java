package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.schedule.FMETriggerRecurrenceType;
import COM.elrolix.fmeserver.api.schedule.IFMECronTrigger;
import COM.elrolix.fmeserver.api.schedule.IFMEDateIntervalTrigger;
import COM.elrolix.fmeserver.api.schedule.IFMEScheduleManager;
import COM.elrolix.fmeserver.api.schedule.IFMETask;
import COM.elrolix.fmeserver.api.schedule.IFMETaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETransformationTaskConfig;
import COM.elrolix.fmeserver.api.schedule.IFMETrigger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/**
 * Stands in for the FME Server core's schedule manager (in memory): it keeps the schedules by category and name.
 * The core hands out and takes in copies, so a schedule changes only through {@link #updateTask}. A schedule is
 * run when it is triggered: its transformation request is submitted to the transformation manager as a job of
 * source type {@code SCHEDULES} and source id {@code category/name}; the stand-in does not run schedules on their
 * recurrence. A schedule's metrics are measured on the jobs it has run since they were last reset. A method no job
 * reaches yet throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInScheduleManager implements IFMEScheduleManager {
    /** The source type of the jobs a schedule runs. */
    private static final String SOURCE_TYPE = "SCHEDULES";

    /** The schedules by category and name, in the order they were added. */
    private static final Map<List<String>, Task> tasks_ = new LinkedHashMap<>();

    private final StandInSession session_;

    StandInScheduleManager(StandInSession session) {
        session_ = session;
    }

    private record CronTrigger(Date getStartTime, Date getEndTime, String getCronExpression) implements IFMECronTrigger {
        @Override
        public FMETriggerRecurrenceType getType() {
            return FMETriggerRecurrenceType.cron;
        }
    }

    private record IntervalTrigger(Date getStartTime, Date getEndTime, IntervalUnit getIntervalUnit, int getRepeatInterval)
            implements IFMEDateIntervalTrigger {
        @Override
        public FMETriggerRecurrenceType getType() {
            return FMETriggerRecurrenceType.interval;
        }
    }

    /** What a schedule runs: a transformation request (the one given, live until the schedule is kept). */
    private static class Config implements IFMETransformationTaskConfig {
        final String category_;
        final String name_;
        final String description_;
        final StandInTransformationRequest request_;
        /** The ids of the jobs run since the metrics were last reset. */
        List<Long> runs_ = new ArrayList<>();

        Config(String category, String name, String description, StandInTransformationRequest request) {
            category_ = category;
            name_ = name;
            description_ = description;
            request_ = request;
        }

        Config copy() {
            Config copy = new Config(category_, name_, description_, request_.copy(true));
            copy.runs_ = new ArrayList<>(runs_);
            return copy;
        }

        @Override
        public String getCategory() {
            return category_;
        }

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public String getDescription() {
            return description_;
        }

        @Override
        public IFMETransformationRequest getTransformationRequest() {
            return request_;
        }

        /** The average of the measure over the runs that have ended; null if none has. */
        private Double average(ToDoubleFunction<IFMEJob> measure) {
            List<IFMEJob> ended = new ArrayList<>();
            synchronized (StandInTransformationManager.jobs_) {
                for (Long id : runs_) {
                    IFMEJob job = StandInTransformationManager.jobs_.get(id);
                    if (job != null && job.getJobStatus().isFinished()) {
                        ended.add(job);
                    }
                }
            }
            return ended.isEmpty() ? null : ended.stream().mapToDouble(measure).average().getAsDouble();
        }

        private Long rounded(Double value) {
            return value == null ? null : Math.round(value);
        }

        @Override
        public Double getAvgCpuPct() {
            return average(IFMEJob::getCpuPct);
        }

        @Override
        public Long getAvgCpuTime() {
            return rounded(average(IFMEJob::getCpuTime));
        }

        @Override
        public Long getAvgElapsedTime() {
            return rounded(average(IFMEJob::getElapsedTime));
        }

        @Override
        public Long getAvgPeakMemUsage() {
            return rounded(average(IFMEJob::getPeakMemUsage));
        }

        @Override
        public Long getTotalRuns() {
            return (long) runs_.size();
        }
    }

    /** A schedule: what it runs, when, and whose it is (the user who added it). */
    private static class Task implements IFMETask {
        final Config config_;
        final IFMETrigger trigger_;
        boolean enabled_;
        boolean skipIfJobRunning_;
        String owner_;

        Task(Config config, IFMETrigger trigger, boolean enabled, boolean skipIfJobRunning) {
            config_ = config;
            trigger_ = trigger;
            enabled_ = enabled;
            skipIfJobRunning_ = skipIfJobRunning;
        }

        Task copy() {
            Task copy = new Task(config_.copy(), trigger_, enabled_, skipIfJobRunning_);
            copy.owner_ = owner_;
            return copy;
        }

        @Override
        public boolean getIsEnabled() {
            return enabled_;
        }

        @Override
        public void setIsEnabled(boolean enabled) {
            enabled_ = enabled;
        }

        @Override
        public boolean getIsSkipIfJobRunning() {
            return skipIfJobRunning_;
        }

        @Override
        public void setIsSkipIfJobRunning(boolean skipIfJobRunning) {
            skipIfJobRunning_ = skipIfJobRunning;
        }

        @Override
        public String getOwner() {
            return owner_;
        }

        /** A schedule runs as its owner. */
        @Override
        public String getUserName() {
            return owner_;
        }

        /** A schedule can be shared when its owner's account may share what it owns. */
        @Override
        public boolean isShareable() {
            return StandInSecurityManager.sharingEnabled(owner_);
        }

        @Override
        public IFMETaskConfig getTaskConfig() {
            return config_;
        }

        @Override
        public IFMETrigger getTrigger() {
            return trigger_;
        }
    }

    private static List<String> key(String category, String name) {
        return List.of(String.valueOf(category), String.valueOf(name));
    }

    private static FMEServerException notFound(String category, String name) {
        return new FMEServerException(FMEServerExceptionType.NOT_FOUND, MessageFormat.format(
                "The schedule \"{0}\" in category \"{1}\" does not exist", name, category));
    }

    /** A copy of a schedule this core made, to keep. */
    private Task kept(IFMETask task) throws FMEServerException {
        session_.requireUser();
        if (!(task instanceof Task)) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "Not a schedule of this server: " + task);
        }
        return ((Task) task).copy();
    }

    @Override
    public IFMECronTrigger createBasicCronTrigger(Date startTime, Date endTime, String cronExpression) {
        throw new UnsupportedOperationException("IFMEScheduleManager.createBasicCronTrigger");
    }

    @Override
    public IFMECronTrigger createCronTrigger(Date startTime, Date endTime, String cronExpression) {
        return new CronTrigger(startTime, endTime, cronExpression);
    }

    @Override
    public IFMEDateIntervalTrigger createDateIntervalTrigger(Date startTime) {
        throw new UnsupportedOperationException("IFMEScheduleManager.createDateIntervalTrigger");
    }

    @Override
    public IFMEDateIntervalTrigger createDateIntervalTrigger(Date startTime, Date endTime, IFMEDateIntervalTrigger.IntervalUnit intervalUnit, int repeatInterval) {
        return new IntervalTrigger(startTime, endTime, intervalUnit, repeatInterval);
    }

    /** A schedule of the task and trigger made by this core; it is kept once {@link #scheduleTask scheduled}. */
    @Override
    public IFMETask createTask(IFMETaskConfig taskConfig, IFMETrigger trigger, boolean isEnabled, boolean skipIfJobRunning, Map<String,String> directives) {
        return new Task((Config) taskConfig, trigger, isEnabled, skipIfJobRunning);
    }

    @Override
    public IFMETransformationTaskConfig createTransformationTaskConfig(String category, String name, String description, IFMETransformationRequest transformationRequest) {
        return new Config(category, name, description, (StandInTransformationRequest) transformationRequest);
    }

    @Override
    public long getNumTaskCategories(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getNumTaskCategories");
    }

    @Override
    public long getNumTasks(Map<String,String> directives, Map<String,String> scheduleFilter) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getNumTasks");
    }

    @Override
    public long getNumTasksOwned(String userName, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getNumTasksOwned");
    }

    @Override
    public IFMETask getTask(String category, String name) throws FMEServerException {
        session_.requireUser();
        synchronized (tasks_) {
            Task task = tasks_.get(key(category, name));
            if (task == null) {
                throw notFound(category, name);
            }
            return task.copy();
        }
    }

    @Override
    public List<String> getTaskCategories(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getTaskCategories");
    }

    @Override
    public List<IFMETask> getTasks(Map<String,String> directives, Map<String,String> scheduleFilter) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getTasks");
    }

    @Override
    public List<IFMETask> getTasksOwned(String owner, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEScheduleManager.getTasksOwned");
    }

    @Override
    public boolean removeTask(String category, String name) throws FMEServerException {
        session_.requireUser();
        synchronized (tasks_) {
            return tasks_.remove(key(category, name)) != null;
        }
    }

    /** Forgets the jobs the schedule has run; false if there is no such schedule. */
    @Override
    public boolean resetScheduleJobMetrics(String category, String scheduleName) throws FMEServerException {
        session_.requireUser();
        synchronized (tasks_) {
            Task task = tasks_.get(key(category, scheduleName));
            if (task != null) {
                task.config_.runs_.clear();
            }
            return task != null;
        }
    }

    /** Keeps the schedule, as the caller's. */
    @Override
    public void scheduleTask(IFMETask task) throws FMEServerException {
        Task kept = kept(task);
        kept.owner_ = session_.requireUser();
        kept.config_.runs_.clear();
        synchronized (tasks_) {
            if (tasks_.putIfAbsent(key(kept.config_.category_, kept.config_.name_), kept) != null) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, MessageFormat.format(
                        "The schedule \"{0}\" in category \"{1}\" already exists", kept.config_.name_, kept.config_.category_));
            }
        }
    }

    @Override
    public boolean taskExists(String category, String name) {
        throw new UnsupportedOperationException("IFMEScheduleManager.taskExists");
    }

    /** Runs the schedule now (enabled or not): submits its request as the caller's job. */
    @Override
    public void triggerSchedule(String category, String name) throws FMEServerException {
        session_.requireUser();
        StandInTransformationRequest request;
        synchronized (tasks_) {
            Task task = tasks_.get(key(category, name));
            if (task == null) {
                throw notFound(category, name);
            }
            request = task.config_.request_.copy(true);
        }
        long id = new StandInTransformationManager(session_).submitJob(request, SOURCE_TYPE, category + "/" + name);
        synchronized (tasks_) {
            Task task = tasks_.get(key(category, name));
            if (task != null) {
                task.config_.runs_.add(id);
            }
        }
    }

    /** Replaces the schedule of the same category and name; its owner and the jobs it has run stay. */
    @Override
    public void updateTask(IFMETask task) throws FMEServerException {
        Task kept = kept(task);
        synchronized (tasks_) {
            Task old = tasks_.get(key(kept.config_.category_, kept.config_.name_));
            if (old == null) {
                throw notFound(kept.config_.category_, kept.config_.name_);
            }
            kept.owner_ = old.owner_;
            kept.config_.runs_ = old.config_.runs_;
            tasks_.put(key(kept.config_.category_, kept.config_.name_), kept);
        }
    }
}
