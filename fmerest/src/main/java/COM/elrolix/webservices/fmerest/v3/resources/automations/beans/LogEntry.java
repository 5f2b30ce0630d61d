/*
 * Builds a marshalable log line from a server automation log entry. It copies the line number and
 * message, formats the time, and translates the entry's severity into a StatusType by matching
 * constant names. Any Severity value that reaches convert needs a matching StatusType constant and
 * case.
 */
package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogEntry;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "logEntry")
public class LogEntry
{
    @ApiModelProperty(value = "Line number", required = true)
    public long line;

    @ApiModelProperty(value = "Time stamp", required = true)
    public String time;

    @ApiModelProperty(value = "Status", required = true)
    public StatusType status;

    @ApiModelProperty(value = "Message", required = true)
    public String message;

    enum StatusType
    {
        Inform,
        Warn,
        Error,
        LogAction
    }

    public static LogEntry create(IFMEAutomationLogEntry original)
    {
        LogEntry entry = new LogEntry();
        entry.line = original.getLineNumber();
        entry.time = FormattedDate.formatDateOutput(original.getTime());
        entry.status = convert(original.getSeverity());
        entry.message = original.getMessage();
        return entry;
    }

    /**
     * A severity with no case here falls through the switch to IllegalArgumentException. A null
     * severity throws NullPointerException at the switch instead.
     */
    private static StatusType convert(IFMEAutomationLogEntry.Severity severity)
    {
        switch (severity)
        {
        case Inform:        return StatusType.Inform;
        case Warn:          return StatusType.Warn;
        case Error:         return StatusType.Error;
        case LogAction:     return StatusType.LogAction;
        }
        throw new IllegalArgumentException();
    }
}
