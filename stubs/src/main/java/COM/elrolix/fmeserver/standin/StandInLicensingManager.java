package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineConfig;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineCredit;
import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineUsageFileInfo;
import COM.elrolix.fmeserver.api.licensing.IFMELicenseServerRequestStatus;
import COM.elrolix.fmeserver.api.licensing.IFMELicenseStatus;
import COM.elrolix.fmeserver.api.licensing.IFMELicensingManager;
import COM.elrolix.utility.ds.FormattedDate;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the FME Server core's licensing manager (in memory). The server is unlicensed and stays so: a
 * licence file is refused, and the stand-in licence server refuses every request and refresh; the outcome of the
 * last one is kept as its status. The machine key and system code are derived from this machine's host name and
 * network addresses. No dynamic engine runs, so the pay-as-you-go usage file records no usage.
 */
public class StandInLicensingManager implements IFMELicensingManager {
    private record RequestStatus(String getStatus, String getMessage) implements IFMELicenseServerRequestStatus {
    }

    private record LicenseStatus(boolean isLicensed, String getExpiryDate, long getMaximumEngines, boolean isLicenseExpired,
            String getSerialNumber, long getMaximumAuthors) implements IFMELicenseStatus {
    }

    private record DynamicEngineConfig(boolean isEnabled, String getSerialNumber) implements IFMEDynamicEngineConfig {
    }

    private record DynamicEngineCredit(double getRemainingHours, double getUsedHours) implements IFMEDynamicEngineCredit {
    }

    private record UsageFileInfo(String getResource, String getPath, long getSize) implements IFMEDynamicEngineUsageFileInfo {
    }

    /** The shared resource (a setting naming its folder) the usage file is written to, and its path there. */
    private static final String kSystemResource = Configuration.PropertyKey.FME_SHAREDRESOURCE_SYSTEM.name();
    private static final String kUsageFilePath = "/licensing/dynamicengine_usage.fmedyn";

    private static final String machineIdentity_ = machineIdentity();
    private static volatile IFMELicenseServerRequestStatus request_ =
            new RequestStatus("NONE", "No licence has been requested from the licence server");
    private static volatile IFMELicenseServerRequestStatus refresh_ =
            new RequestStatus("NONE", "No licence refresh has been requested from the licence server");

    private final StandInSession session_;

    StandInLicensingManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public IFMEDynamicEngineConfig getDynamicEngineConfig() {
        return new DynamicEngineConfig(false, "");
    }

    @Override
    public IFMEDynamicEngineCredit getDynamicEngineCredit() {
        return new DynamicEngineCredit(0, 0);
    }

    /** Writes the dynamic engines' usage report (none ran) to the system shared resource. */
    @Override
    public IFMEDynamicEngineUsageFileInfo getDynamicEngineUsageFile() throws FMEServerException {
        JSONObject report = new JSONObject().put("machineKey", getMachineKey()).put("systemCode", getMachineUuid())
                .put("generated", FormattedDate.formatDateOutput(new Date())).put("usage", new JSONArray());
        byte[] content = report.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (StandInLicensingManager.class) {
            StandInServerAppManager.write(kSystemResource, kUsageFilePath, content);
        }
        return new UsageFileInfo(kSystemResource, kUsageFilePath, content.length);
    }

    /** The capabilities of the installed licence file: none is installed. */
    @Override
    public Map<String,String> getLicenseFileCapabilities() {
        return Collections.emptyMap();
    }

    @Override
    public String getLicenseServerJsonRequest(String category, String salesSource, String firstName, String lastName, String email, String serialNo, String company, String industry, boolean agreesToMonthlyEmail, String fmeServerURL, String publicIp) {
        return new JSONObject().put("category", category).put("salesSource", salesSource).put("firstName", firstName)
                .put("lastName", lastName).put("email", email).put("serialNumber", serialNo).put("company", company)
                .put("industry", industry).put("subscribeToUpdates", agreesToMonthlyEmail).put("fmeServerUrl", fmeServerURL)
                .put("publicIp", publicIp).put("machineKey", getMachineKey()).put("systemCode", getMachineUuid()).toString();
    }

    /** The server makes no pay-as-you-go request without a dynamic engine licence. */
    @Override
    public IFMELicenseServerRequestStatus getLicenseServerPAYGRequestStatus() {
        return new RequestStatus("NONE", "No pay-as-you-go licence is installed, so no request has been made");
    }

    @Override
    public IFMELicenseServerRequestStatus getLicenseServerRefreshStatus() {
        return refresh_;
    }

    @Override
    public IFMELicenseServerRequestStatus getLicenseServerRequestStatus() {
        return request_;
    }

    @Override
    public IFMELicenseStatus getLicenseStatus() {
        return new LicenseStatus(false, "", 0, false, "", 0);
    }

    /** A ten-digit number derived from this machine's identity. */
    @Override
    public String getMachineKey() {
        return String.format("%010d", Long.remainderUnsigned(digest(machineIdentity_), 10_000_000_000L));
    }

    /** A name-based UUID of this machine's identity. */
    @Override
    public String getMachineUuid() {
        return UUID.nameUUIDFromBytes(machineIdentity_.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Override
    public IFMELicenseStatus installLicenseFile(String pathToLicenseFile, IFMELicensingManager.LicenseFileType licenseFileType) throws FMEServerException {
        session_.requireUser();
        throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST,
                "The " + licenseFileType + " license file was refused: it does not license this machine (machine key " + getMachineKey() + ")");
    }

    @Override
    public void installLicenseFileFromLicenseServer(String category, String salesSource, String firstName, String lastName, String email, String serialNo, String company, String industry, boolean agreesToMonthlyEmail, String fmeServerURL, String publicIp) throws FMEServerException {
        session_.requireUser();
        request_ = licenseServerRefusal("license request");
    }

    @Override
    public boolean isLicenseManagementEnabled() {
        throw new UnsupportedOperationException("IFMELicensingManager.isLicenseManagementEnabled");
    }

    @Override
    public void refreshLicenseFileFromLicenseServer() throws FMEServerException {
        session_.requireUser();
        refresh_ = licenseServerRefusal("license refresh");
    }

    /** The stand-in licence server's answer to every request: a refusal. */
    private RequestStatus licenseServerRefusal(String request) {
        return new RequestStatus("ERROR", "The licensing server refused the " + request + " for machine key " + getMachineKey());
    }

    private static long digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            long value = 0;
            for (int i = 0; i < 8; i++) {
                value = value << 8 | (hash[i] & 0xff);
            }
            return value;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This machine's host name and the hardware addresses of its network interfaces. */
    private static String machineIdentity() {
        StringBuilder identity = new StringBuilder();
        try {
            identity.append(InetAddress.getLocalHost().getHostName());
        } catch (IOException e) {
            identity.append("localhost");
        }
        TreeSet<String> addresses = new TreeSet<>();
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nic.getHardwareAddress() != null && !nic.isLoopback()) {
                    addresses.add(HexFormat.of().formatHex(nic.getHardwareAddress()));
                }
            }
        } catch (IOException e) {
            // the host name alone identifies the machine
        }
        addresses.forEach(address -> identity.append(' ').append(address));
        return identity.toString();
    }
}
