package COM.elrolix.webservices.fmerest.v3.resources.licensing.beans;

import COM.elrolix.fmeserver.api.licensing.IFMELicenseStatus;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Representation of FME Server current license status
 */
@Marshal(name = "licenseStatus")
public class LicenseStatus {

    private final boolean isLicensed_;

    private final String expiryDate_;

    private final long maxEngines_;

    private final boolean isLicenseExpired_;

    private final String serialNumber_;

    private final long maxAuthors_;

    /**
     * Each getter on status is read exactly once, here, so the bean is a fixed snapshot for
     * marshaling. Later changes on the source object do not show up. A null status throws
     * NullPointerException on the first read.
     */
    private LicenseStatus(IFMELicenseStatus status) {
        isLicensed_ = status.isLicensed();
        // The expiry date is kept as the string the source returned, with no parsing or
        // reformatting.
        expiryDate_ = status.getExpiryDate();
        maxEngines_ = status.getMaximumEngines();
        // Stored independently of isLicensed_. Nothing here checks that the two flags agree.
        isLicenseExpired_ = status.isLicenseExpired();
        serialNumber_ = status.getSerialNumber();
        maxAuthors_ = status.getMaximumAuthors();
    }

    /**
     * Create the LicenseStatus bean from IFMELicenseStatus.
     *
     * @param status bean representing licensing status
     * @return LicenseStatus bean
     */
    public static LicenseStatus create(IFMELicenseStatus status) {
        // This is the only way to build an instance, so every bean is filled from a status object.
        return new LicenseStatus(status);
    }

    /**
     * Retrieve If FME Server is currently licensed
     *
     * @return current licensing status
     */
    @ApiModelProperty(value = "If FME Server is currently licensed", required = true)
    public boolean getIsLicensed() {
        return isLicensed_;
    }

    /**
     * Retrieve expiry date of the license
     *
     * @return license expiry date
     */
    @ApiModelProperty(value = "Expiry date of the license", required = true)
    public String getExpiryDate() {
        return expiryDate_;
    }

    /**
     * Retrieve maximum number of engines allowed with the current license
     *
     * @return maximum number of engines allowed
     */
    @ApiModelProperty(value = "Maximum number of engines allowed with the current license", required = true)
    public long getMaximumEngines() {
        return maxEngines_;
    }

    /**
     * Retrieve if the license has expired
     *
     * @return whether the license has expired
     */
    @ApiModelProperty(value = "If the license has expired", required = true)
    public boolean getIsLicenseExpired() {
        return isLicenseExpired_;
    }

    /**
     * Retrieve serial number of the current license
     *
     * @return license serial number
     */
    @ApiModelProperty(value = "Serial number of the current license", required = true)
    public String getSerialNumber() {
        return serialNumber_;
    }

    /**
     * Retrieve maximum number of authoring seats allowed with the current license
     *
     * @return maximum number of authoring seats allowed
     */
    @ApiModelProperty(value = "Maximum number of authoring seats allowed with the current license", required = true)
    public long getMaximumAuthors() {
        return maxAuthors_;
    }

}
