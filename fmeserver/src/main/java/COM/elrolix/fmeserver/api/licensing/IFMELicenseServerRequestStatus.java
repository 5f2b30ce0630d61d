package COM.elrolix.fmeserver.api.licensing;

/**
 * The outcome of the last request to the licence server (a licence request, a refresh, or a pay-as-you-go request).
 */
public interface IFMELicenseServerRequestStatus {
    /** NONE (no request made yet), SUCCESS or ERROR. */
    String getStatus();

    String getMessage();
}
