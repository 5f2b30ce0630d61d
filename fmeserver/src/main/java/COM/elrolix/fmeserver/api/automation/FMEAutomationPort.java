package COM.elrolix.fmeserver.api.automation;

import java.util.Map;
import java.util.UUID;

/**
 * An output port of an automation node and the event keys it adds.
 */
public class FMEAutomationPort implements IFMEAutomationPort {
    private final UUID id_;
    private final String name_;
    private final Map<String, String> eventKeys_;

    public FMEAutomationPort(UUID id, String name, Map<String, String> eventKeys) {
        id_ = id;
        name_ = name;
        eventKeys_ = eventKeys;
    }

    @Override
    public UUID getId() {
        return id_;
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public Map<String, String> getEventKeys() {
        return eventKeys_;
    }
}
