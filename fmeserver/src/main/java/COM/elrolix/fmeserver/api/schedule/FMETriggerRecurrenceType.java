package COM.elrolix.fmeserver.api.schedule;

public enum FMETriggerRecurrenceType { cron, interval }
