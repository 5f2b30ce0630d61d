package COM.elrolix.fmeserver.api.schedule;

public interface IFMECronTrigger extends IFMETrigger {
    String getCronExpression();
}
