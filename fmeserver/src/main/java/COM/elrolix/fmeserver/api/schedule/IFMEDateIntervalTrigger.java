package COM.elrolix.fmeserver.api.schedule;

public interface IFMEDateIntervalTrigger extends IFMETrigger {
    enum IntervalUnit { MINUTE }

    IFMEDateIntervalTrigger.IntervalUnit getIntervalUnit();
    int getRepeatInterval();
}
