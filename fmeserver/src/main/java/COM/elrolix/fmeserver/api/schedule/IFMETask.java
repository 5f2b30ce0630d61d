package COM.elrolix.fmeserver.api.schedule;

public interface IFMETask {
    boolean getIsEnabled();
    boolean getIsSkipIfJobRunning();
    String getOwner();
    IFMETaskConfig getTaskConfig();
    IFMETrigger getTrigger();
    String getUserName();
    boolean isShareable();
    void setIsEnabled(boolean bEnabled);
    void setIsSkipIfJobRunning(boolean skipUntilJobComplete);
}
