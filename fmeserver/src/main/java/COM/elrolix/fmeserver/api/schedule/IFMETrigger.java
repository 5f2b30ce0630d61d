package COM.elrolix.fmeserver.api.schedule;

import java.util.Date;

public interface IFMETrigger {
    Date getEndTime();
    Date getStartTime();
    FMETriggerRecurrenceType getType();
}
