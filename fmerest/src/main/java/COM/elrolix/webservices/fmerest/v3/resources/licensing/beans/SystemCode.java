package COM.elrolix.webservices.fmerest.v3.resources.licensing.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Representation of the system code of the machine running FME Server
 */
@Marshal(name = "systemCode")
public class SystemCode {

    private final String systemCode_;

    private SystemCode(String systemCode) {
        systemCode_ = systemCode;
    }

    /**
     * Create the SystemCode bean.
     *
     * @param systemCode the system code
     * @return SystemCode bean
     */
    public static SystemCode create(String systemCode) {
        return new SystemCode(systemCode);
    }

    /**
     * Retrieve the system code
     *
     * @return system code
     */
    @ApiModelProperty(value = "System code of the machine running FME Server", required = true)
    public String getSystemCode() {
        return systemCode_;
    }

}
