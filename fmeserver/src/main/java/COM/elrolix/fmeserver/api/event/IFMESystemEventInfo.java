package COM.elrolix.fmeserver.api.event;

import java.util.Date;
import java.util.Map;

public interface IFMESystemEventInfo {
    String getBody();
    Date getDateFinished();
    Map<String,String> getHeader();
    long getID();
    String getName();
}
