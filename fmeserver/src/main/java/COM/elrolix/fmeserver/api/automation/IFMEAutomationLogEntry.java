package COM.elrolix.fmeserver.api.automation;

import java.util.Date;

public interface IFMEAutomationLogEntry {
    enum Severity { Error, Inform, LogAction, Warn }

    long getLineNumber();
    String getMessage();
    IFMEAutomationLogEntry.Severity getSeverity();
    Date getTime();
}
