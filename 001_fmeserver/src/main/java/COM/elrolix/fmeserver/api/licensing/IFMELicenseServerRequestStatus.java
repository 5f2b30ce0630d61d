package COM.elrolix.fmeserver.api.licensing;

public interface IFMELicenseServerRequestStatus {
}
