package COM.elrolix.fmeserver.api.automation;

public interface IFMEAutomationLogStatus {
    boolean isEnabled();
    /** Error entries in the log since the workflow was last enabled. */
    long getErrors();
    /** Warning entries in the log since the workflow was last enabled. */
    long getWarnings();
}
