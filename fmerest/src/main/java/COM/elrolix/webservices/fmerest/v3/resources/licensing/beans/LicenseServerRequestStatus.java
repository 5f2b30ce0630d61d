package COM.elrolix.webservices.fmerest.v3.resources.licensing.beans;

import COM.elrolix.fmeserver.api.licensing.IFMELicenseServerRequestStatus;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Representation of the status of the last request to the license server
 */
@Marshal(name = "licenseServerRequestStatus")
public class LicenseServerRequestStatus {

    private final String status_;

    private final String message_;

    private LicenseServerRequestStatus(IFMELicenseServerRequestStatus status) {
        status_ = status.getStatus();
        message_ = status.getMessage();
    }

    /**
     * Create the LicenseServerRequestStatus bean from IFMELicenseServerRequestStatus.
     *
     * @param status status of the license server request
     * @return LicenseServerRequestStatus bean
     */
    public static LicenseServerRequestStatus create(IFMELicenseServerRequestStatus status) {
        return new LicenseServerRequestStatus(status);
    }

    /**
     * Retrieve the status of the request
     *
     * @return request status
     */
    @ApiModelProperty(value = "Status of the request (NONE, SUCCESS or ERROR)", required = true)
    public String getStatus() {
        return status_;
    }

    /**
     * Retrieve the message describing the status
     *
     * @return status message
     */
    @ApiModelProperty(value = "Message describing the status", required = true)
    public String getMessage() {
        return message_;
    }

}
