package COM.elrolix.fmeserver.api.schedule;

public interface IFMETaskConfig {
    String getCategory();
    String getDescription();
    String getName();
}
