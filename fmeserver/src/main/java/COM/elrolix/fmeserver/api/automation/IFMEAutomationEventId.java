package COM.elrolix.fmeserver.api.automation;

import java.util.Date;
import java.util.UUID;

public interface IFMEAutomationEventId {
    UUID getEventId();
    Date getTime();
}
