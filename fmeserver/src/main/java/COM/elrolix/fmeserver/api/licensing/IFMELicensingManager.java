package COM.elrolix.fmeserver.api.licensing;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.Map;

public interface IFMELicensingManager {
    enum LicenseFileType { fmelic, dynlic }

    IFMEDynamicEngineConfig getDynamicEngineConfig() throws FMEServerException;
    IFMEDynamicEngineCredit getDynamicEngineCredit() throws FMEServerException;
    IFMEDynamicEngineUsageFileInfo getDynamicEngineUsageFile() throws FMEServerException;
    Map<String,String> getLicenseFileCapabilities() throws FMEServerException;
    String getLicenseServerJsonRequest(String category, String salesSource, String firstName, String lastName, String email, String serialNo, String company, String industry, boolean agreesToMonthlyEmail, String fmeServerURL, String publicIp) throws FMEServerException;
    IFMELicenseServerRequestStatus getLicenseServerPAYGRequestStatus() throws FMEServerException;
    IFMELicenseServerRequestStatus getLicenseServerRefreshStatus() throws FMEServerException;
    IFMELicenseServerRequestStatus getLicenseServerRequestStatus() throws FMEServerException;
    IFMELicenseStatus getLicenseStatus() throws FMEServerException;
    String getMachineKey() throws FMEServerException;
    String getMachineUuid() throws FMEServerException;
    IFMELicenseStatus installLicenseFile(String pathToLicenseFile, IFMELicensingManager.LicenseFileType licenseFileType) throws FMEServerException;
    void installLicenseFileFromLicenseServer(String category, String salesSource, String firstName, String lastName, String email, String serialNo, String company, String industry, boolean agreesToMonthlyEmail, String fmeServerURL, String publicIp) throws FMEServerException;
    boolean isLicenseManagementEnabled() throws FMEServerException;
    void refreshLicenseFileFromLicenseServer() throws FMEServerException;
}
