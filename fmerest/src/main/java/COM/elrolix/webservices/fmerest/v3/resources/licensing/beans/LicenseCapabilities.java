package COM.elrolix.webservices.fmerest.v3.resources.licensing.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Map;
import java.util.TreeMap;

/**
 * Representation of the capabilities of the installed FME Server license
 */
@Marshal(name = "licenseCapabilities")
public class LicenseCapabilities {

    private final Map<String, String> capabilities_;

    private LicenseCapabilities(Map<String, String> capabilities) {
        capabilities_ = new TreeMap<>(capabilities);
    }

    /**
     * Create the LicenseCapabilities bean from the capabilities of the license file.
     *
     * @param capabilities capability names and values
     * @return LicenseCapabilities bean
     */
    public static LicenseCapabilities create(Map<String, String> capabilities) {
        return new LicenseCapabilities(capabilities);
    }

    /**
     * Retrieve the capabilities of the installed license
     *
     * @return capability names and values, by name
     */
    @ApiModelProperty(value = "Capabilities of the installed license, by name", required = true)
    public Map<String, String> getCapabilities() {
        return capabilities_;
    }

}
