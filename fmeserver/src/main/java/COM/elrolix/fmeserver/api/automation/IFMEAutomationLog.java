package COM.elrolix.fmeserver.api.automation;

import java.util.List;

public interface IFMEAutomationLog {
    /** The entries of the page asked for. */
    List<IFMEAutomationLogEntry> getEntries();
    /** How many entries the whole (filtered) log has. */
    long getTotalCount();
}
