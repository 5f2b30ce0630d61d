package COM.elrolix.fmeserver.api.schedule;

public interface IFMENotificationTaskConfig {
}
