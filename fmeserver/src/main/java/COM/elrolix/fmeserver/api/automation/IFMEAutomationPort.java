package COM.elrolix.fmeserver.api.automation;

import java.util.Map;
import java.util.UUID;

public interface IFMEAutomationPort {
    Map<String,String> getEventKeys();
    UUID getId();
    String getName();
}
