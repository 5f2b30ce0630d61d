package COM.elrolix.fmeserver.api;

public interface IFMEPasswordReset {
}
