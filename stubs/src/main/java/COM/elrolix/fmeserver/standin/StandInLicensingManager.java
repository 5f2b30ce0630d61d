package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineConfig;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineCredit;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineUsageFileInfo;
import COM.elrolix.fmeserver.api.licensing.IFMELicenseServerRequestStatus;
import COM.elrolix.fmeserver.api.licensing.IFMELicenseStatus;
import COM.elrolix.fmeserver.api.licensing.IFMELicensingManager;
import java.util.Map;

/**
 * Stands in for the FME Server core's licensing manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInLicensingManager implements IFMELicensingManager {
    private final StandInSession session_;

    StandInLicensingManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public IFMEDynamicEngineConfig getDynamicEngineConfig() {
        throw new UnsupportedOperationException("IFMELicensingManager.getDynamicEngineConfig");
    }

    @Override
    public IFMEDynamicEngineCredit getDynamicEngineCredit() {
        throw new UnsupportedOperationException("IFMELicensingManager.getDynamicEngineCredit");
    }

    @Override
    public IFMEDynamicEngineUsageFileInfo getDynamicEngineUsageFile() {
        throw new UnsupportedOperationException("IFMELicensingManager.getDynamicEngineUsageFile");
    }

    @Override
    public Map<String,String> getLicenseFileCapabilities() {
        throw new UnsupportedOperationException("IFMELicensingManager.getLicenseFileCapabilities");
    }

    @Override
    public String getLicenseServerJsonRequest(String category, String salesSource, String firstName, String lastName, String email, String serialNo, String company, String industry, boolean agreesToMonthlyEmail, String fmeServerURL, String publicIp) {
        throw new UnsupportedOperationException("IFMELicensingManager.getLicenseServerJsonRequest");
    }

    @Override
    public IFMELicenseServerRequestStatus getLicenseServerPAYGRequestStatus() {
        throw new UnsupportedOperationException("IFMELicensingManager.getLicenseServerPAYGRequestStatus");
    }

    @Override
    public IFMELicenseServerRequestStatus getLicenseServerRefreshStatus() {
        throw new UnsupportedOperationException("IFMELicensingManager.getLicenseServerRefreshStatus");
    }

    @Override
    public IFMELicenseServerRequestStatus getLicenseServerRequestStatus() {
        throw new UnsupportedOperationException("IFMELicensingManager.getLicenseServerRequestStatus");
    }

    @Override
    public IFMELicenseStatus getLicenseStatus() {
        throw new UnsupportedOperationException("IFMELicensingManager.getLicenseStatus");
    }

    @Override
    public String getMachineKey() {
        throw new UnsupportedOperationException("IFMELicensingManager.getMachineKey");
    }

    @Override
    public String getMachineUuid() {
        throw new UnsupportedOperationException("IFMELicensingManager.getMachineUuid");
    }

    @Override
    public IFMELicenseStatus installLicenseFile(String pathToLicenseFile, IFMELicensingManager.LicenseFileType licenseFileType) {
        throw new UnsupportedOperationException("IFMELicensingManager.installLicenseFile");
    }

    @Override
    public void installLicenseFileFromLicenseServer(String category, String salesSource, String firstName, String lastName, String email, String serialNo, String company, String industry, boolean agreesToMonthlyEmail, String fmeServerURL, String publicIp) {
        throw new UnsupportedOperationException("IFMELicensingManager.installLicenseFileFromLicenseServer");
    }

    @Override
    public boolean isLicenseManagementEnabled() {
        throw new UnsupportedOperationException("IFMELicensingManager.isLicenseManagementEnabled");
    }

    @Override
    public void refreshLicenseFileFromLicenseServer() {
        throw new UnsupportedOperationException("IFMELicensingManager.refreshLicenseFileFromLicenseServer");
    }
}
