package COM.elrolix.fmeserver.api.notification;

import java.util.Map;
import java.util.UUID;

public interface IFMENotification {
    UUID getEventId();
    Map<String,String> getMessage();
}
