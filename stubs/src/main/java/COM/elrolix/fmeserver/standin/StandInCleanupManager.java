package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.cleanup.FMEDeleteAutomationLogsTask;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupConfig;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupManager;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteAutomationLogsTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredClientSessionTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredTokenTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteFileTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteJobHistoryTask;
import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteSystemEventHistoryTask;
import COM.elrolix.fmeserver.api.cleanup.IFMELocation;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stands in for the FME Server core's cleanup manager (in memory): it keeps the cleanup tasks by category and
 * name. The core hands out and takes in copies, so a task changes only through {@link #updateTask}. The
 * stand-in runs no task. A method no job reaches yet throws {@link UnsupportedOperationException}.
 */
public class StandInCleanupManager implements IFMECleanupManager {
    /** A folder given as a resource connection and a path in it: {@code $(NAME)/path}. */
    private static final Pattern RESOURCE_CONNECTION_PATH = Pattern.compile("\\$\\(\\w+\\)(/.*)?");

    /** The tasks by category and name, in the order they were added. */
    private static final Map<List<String>, IFMECleanupTask> tasks_ = new LinkedHashMap<>();

    private final StandInSession session_;

    StandInCleanupManager(StandInSession session) {
        session_ = session;
    }

    /** What the kinds of task this core makes share. */
    private abstract static class Task implements IFMECleanupTask {
        final String category_;
        final String name_;
        final String description_;
        final long maxAge_;
        boolean enabled_ = true;

        Task(String category, String name, String description, long maxAge) {
            category_ = category;
            name_ = name;
            description_ = description;
            maxAge_ = maxAge;
        }

        abstract Task copy();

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
        public boolean getIsEnabled() {
            return enabled_;
        }

        @Override
        public void setIsEnabled(boolean enabled) {
            enabled_ = enabled;
        }
    }

    private static class JobHistoryTask extends Task implements IFMEDeleteJobHistoryTask {
        JobHistoryTask(String category, String name, String description, long maxAge) {
            super(category, name, description, maxAge);
        }

        @Override
        Task copy() {
            Task copy = new JobHistoryTask(category_, name_, description_, maxAge_);
            copy.enabled_ = enabled_;
            return copy;
        }

        @Override
        public Type getType() {
            return Type.DeleteJobs;
        }

        @Override
        public long getMaxJobAge() {
            return maxAge_;
        }
    }

    private static class FileTask extends Task implements IFMEDeleteFileTask {
        private final IFMELocation folder_;
        private final String filter_;

        FileTask(String category, String name, String description, IFMELocation folder, String filter, long maxAge) {
            super(category, name, description, maxAge);
            folder_ = folder;
            filter_ = filter;
        }

        @Override
        Task copy() {
            Task copy = new FileTask(category_, name_, description_, folder_, filter_, maxAge_);
            copy.enabled_ = enabled_;
            return copy;
        }

        @Override
        public Type getType() {
            return Type.DeleteFiles;
        }

        @Override
        public IFMELocation getFolder() {
            return folder_;
        }

        @Override
        public String getFilter() {
            return filter_;
        }

        @Override
        public long getMaxFileAge() {
            return maxAge_;
        }
    }

    private record Location(String path) implements IFMELocation {
        @Override
        public String getPath() {
            return path;
        }
    }

    private static List<String> key(String category, String name) {
        return List.of(String.valueOf(category), String.valueOf(name));
    }

    private static IFMECleanupTask copy(IFMECleanupTask task) {
        if (task instanceof Task) {
            return ((Task) task).copy();
        }
        IFMEDeleteAutomationLogsTask logs = (IFMEDeleteAutomationLogsTask) task;
        return new FMEDeleteAutomationLogsTask(logs.getCategory(), logs.getName(), logs.getDescription(), logs.getIsEnabled(), logs.getMaxAge());
    }

    /** A copy of the task to keep; a task must keep its items for some time. */
    private IFMECleanupTask valid(IFMECleanupTask task) throws FMEServerException {
        session_.requireUser();
        if (!(task instanceof Task) && !(task instanceof IFMEDeleteAutomationLogsTask)) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "Unknown kind of cleanup task: " + task.getType());
        }
        long maxAge = task instanceof Task ? ((Task) task).maxAge_ : ((IFMEDeleteAutomationLogsTask) task).getMaxAge();
        if (maxAge <= 0) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, MessageFormat.format(
                    "The maximum age of the task \"{0}\" in category \"{1}\" must be more than 0 seconds, not {2}", task.getName(), task.getCategory(), String.valueOf(maxAge)));
        }
        return copy(task);
    }

    @Override
    public void addTask(IFMECleanupTask task) throws FMEServerException {
        IFMECleanupTask kept = valid(task);
        synchronized (tasks_) {
            if (tasks_.putIfAbsent(key(task.getCategory(), task.getName()), kept) != null) {
                throw new FMEServerException(FMEServerExceptionType.ALREADY_EXISTS, MessageFormat.format(
                        "The task \"{0}\" in category \"{1}\" already exists", task.getName(), task.getCategory()));
            }
        }
    }

    @Override
    public IFMECleanupConfig createCleanupConfig(long watchInterval, long taskInterval, String warningNotificationTopic, long warningFreeDiskGigabytes, long warningFreePercentage, IFMECleanupConfig.CleanupConfigOp warningOperation, String criticalNotificationTopic, long criticalFreeDiskGigabytes, long criticalFreePercentage, IFMECleanupConfig.CleanupConfigOp criticalOperation) {
        throw new UnsupportedOperationException("IFMECleanupManager.createCleanupConfig");
    }

    @Override
    public IFMEDeleteFileTask createDeleteFileTask(String category, String name, String description, IFMELocation folder, String filter, long maxAge) {
        return new FileTask(category, name, description, folder, filter, maxAge);
    }

    @Override
    public IFMEDeleteExpiredClientSessionTask createExpiredClientSessionTask(String category, String name, String description, long maxAge) {
        throw new UnsupportedOperationException("IFMECleanupManager.createExpiredClientSessionTask");
    }

    @Override
    public IFMEDeleteExpiredTokenTask createExpiredTokenTask(String category, String name, String description, long maxAge) {
        throw new UnsupportedOperationException("IFMECleanupManager.createExpiredTokenTask");
    }

    @Override
    public IFMEDeleteJobHistoryTask createJobHistoryTask(String category, String name, String description, long maxAge) {
        return new JobHistoryTask(category, name, description, maxAge);
    }

    /** @throws IllegalArgumentException unless the path is absolute or a resource connection path */
    @Override
    public IFMELocation createSpecificLocation(String path) {
        if (path == null || !(RESOURCE_CONNECTION_PATH.matcher(path).matches() || Paths.get(path).isAbsolute())) {
            throw new IllegalArgumentException("Neither an absolute path nor a resource connection path: " + path);
        }
        return new Location(path);
    }

    @Override
    public IFMEDeleteSystemEventHistoryTask createSystemEventTask(String category, String name, String description, long maxAge) {
        throw new UnsupportedOperationException("IFMECleanupManager.createSystemEventTask");
    }

    @Override
    public IFMECleanupConfig getCleanupConfig() {
        throw new UnsupportedOperationException("IFMECleanupManager.getCleanupConfig");
    }

    @Override
    public IFMECleanupTask getTask(String category, String name) throws FMEServerException {
        session_.requireUser();
        synchronized (tasks_) {
            IFMECleanupTask task = tasks_.get(key(category, name));
            if (task == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, MessageFormat.format(
                        "The task \"{0}\" in category \"{1}\" does not exist", name, category));
            }
            return copy(task);
        }
    }

    @Override
    public List<IFMECleanupTask> getTasks() throws FMEServerException {
        return tasks(null);
    }

    @Override
    public List<IFMECleanupTask> getTasks(IFMECleanupTask.Type type) throws FMEServerException {
        return tasks(type);
    }

    /** The tasks of the type (all tasks for null). */
    private List<IFMECleanupTask> tasks(IFMECleanupTask.Type type) throws FMEServerException {
        session_.requireUser();
        List<IFMECleanupTask> tasks = new ArrayList<>();
        synchronized (tasks_) {
            for (IFMECleanupTask task : tasks_.values()) {
                if (type == null || task.getType() == type) {
                    tasks.add(copy(task));
                }
            }
        }
        return tasks;
    }

    @Override
    public boolean removeTask(String category, String name) throws FMEServerException {
        session_.requireUser();
        synchronized (tasks_) {
            return tasks_.remove(key(category, name)) != null;
        }
    }

    @Override
    public void resetCleanupConfig() {
        throw new UnsupportedOperationException("IFMECleanupManager.resetCleanupConfig");
    }

    @Override
    public void updateCleanupConfig(IFMECleanupConfig config) {
        throw new UnsupportedOperationException("IFMECleanupManager.updateCleanupConfig");
    }

    @Override
    public void updateTask(IFMECleanupTask task) throws FMEServerException {
        IFMECleanupTask kept = valid(task);
        synchronized (tasks_) {
            if (tasks_.replace(key(task.getCategory(), task.getName()), kept) == null) {
                throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, MessageFormat.format(
                        "The task \"{0}\" in category \"{1}\" does not exist", task.getName(), task.getCategory()));
            }
        }
    }
}
