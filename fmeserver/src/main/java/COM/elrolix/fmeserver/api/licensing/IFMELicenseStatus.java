package COM.elrolix.fmeserver.api.licensing;

public interface IFMELicenseStatus {
    String getExpiryDate();
    long getMaximumAuthors();
    long getMaximumEngines();
    String getSerialNumber();
    boolean isLicenseExpired();
    boolean isLicensed();
}
