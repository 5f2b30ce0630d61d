package COM.elrolix.webservices.fmerest.v3.resources.licensing.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Representation of the machine key of the machine running FME Server
 */
@Marshal(name = "machineKey")
public class MachineKey {

    private final String machineKey_;

    private MachineKey(String machineKey) {
        machineKey_ = machineKey;
    }

    /**
     * Create the MachineKey bean.
     *
     * @param machineKey the machine key
     * @return MachineKey bean
     */
    public static MachineKey create(String machineKey) {
        return new MachineKey(machineKey);
    }

    /**
     * Retrieve the machine key
     *
     * @return machine key
     */
    @ApiModelProperty(value = "Machine key of the machine running FME Server", required = true)
    public String getMachineKey() {
        return machineKey_;
    }

}
