package COM.elrolix.fmeserver.api.cleanup;

public interface IFMELocation {
}
