package COM.elrolix.fmeserver.api.schedule;

public interface IFMECronTrigger {
    String getCronExpression();
}
