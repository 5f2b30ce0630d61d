package COM.elrolix.fmeserver.api;

public interface IFMEServiceSummary {
    String getName();
}
