package COM.elrolix.fmeserver.api.automation;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface IFMEAutomation {
    Date getDateCreated();
    Date getDateUpdated();
    boolean getHasJsonPrompt();
    boolean getHasManualTrigger();
    UUID getId();
    boolean getIsEnabled();
    String getName();
    String getOwner();
    List<String> getTags();
}
