package COM.elrolix.fmeserver.api.schedule;

public interface IFMEDateIntervalTrigger {
    enum IntervalUnit { MINUTE }

    IFMEDateIntervalTrigger.IntervalUnit getIntervalUnit();
    int getRepeatInterval();
}
