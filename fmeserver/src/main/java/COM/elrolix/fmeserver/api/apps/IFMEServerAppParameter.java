package COM.elrolix.fmeserver.api.apps;

public interface IFMEServerAppParameter {
}
