package COM.elrolix.fmeserver.api.cleanup;

/**
 * A cleanup task that deletes automation logs older than a maximum age.
 */
public class FMEDeleteAutomationLogsTask implements IFMEDeleteAutomationLogsTask {
    private final String category_;
    private final String name_;
    private final String description_;
    private boolean enabled_;
    private final long maxAge_;

    public FMEDeleteAutomationLogsTask(String category, String name, String description, boolean enabled, long maxAge) {
        category_ = category;
        name_ = name;
        description_ = description;
        enabled_ = enabled;
        maxAge_ = maxAge;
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
    public boolean getIsEnabled() {
        return enabled_;
    }

    @Override
    public void setIsEnabled(boolean enabled) {
        enabled_ = enabled;
    }

    @Override
    public Type getType() {
        return Type.DeleteAutomationLogs;
    }

    /** The maximum age, in seconds, of the logs to keep. */
    public long getMaxAge() {
        return maxAge_;
    }
}
