package COM.elrolix.webservices.fmerest.v3.resources.licensing.beans;

import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineConfig;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Representation of the pay-as-you-go (dynamic engine) licensing of FME Server
 */
@Marshal(name = "dynamicEngineConfig")
public class DynamicEngineConfig {

    private final boolean isEnabled_;

    private final String serialNumber_;

    private DynamicEngineConfig(IFMEDynamicEngineConfig config) {
        isEnabled_ = config.isEnabled();
        serialNumber_ = config.getSerialNumber();
    }

    /**
     * Create the DynamicEngineConfig bean from IFMEDynamicEngineConfig.
     *
     * @param config pay-as-you-go licensing
     * @return DynamicEngineConfig bean
     */
    public static DynamicEngineConfig create(IFMEDynamicEngineConfig config) {
        return new DynamicEngineConfig(config);
    }

    /**
     * Retrieve if the license lets FME Server start dynamic engines
     *
     * @return whether dynamic engines are enabled
     */
    @ApiModelProperty(value = "If the license lets FME Server start dynamic engines", required = true)
    public boolean getIsEnabled() {
        return isEnabled_;
    }

    /**
     * Retrieve the serial number the dynamic engine usage is billed to
     *
     * @return serial number
     */
    @ApiModelProperty(value = "Serial number the dynamic engine usage is billed to", required = true)
    public String getSerialNumber() {
        return serialNumber_;
    }

}
