package COM.elrolix.fmeserver.api.automation;

import java.util.List;

public interface IFMEAutomationNodeStatus {
    boolean isValid();
    /** Why the node is not valid (none if it is). */
    List<String> getMessages();
}
