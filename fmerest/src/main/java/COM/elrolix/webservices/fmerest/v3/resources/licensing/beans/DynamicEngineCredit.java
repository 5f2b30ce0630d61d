package COM.elrolix.webservices.fmerest.v3.resources.licensing.beans;

import COM.elrolix.fmeserver.api.licensing.IFMEDynamicEngineCredit;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Representation of the pay-as-you-go credit of FME Server
 */
@Marshal(name = "dynamicEngineCredit")
public class DynamicEngineCredit {

    private final double remainingHours_;

    private final double usedHours_;

    private DynamicEngineCredit(IFMEDynamicEngineCredit credit) {
        remainingHours_ = credit.getRemainingHours();
        usedHours_ = credit.getUsedHours();
    }

    /**
     * Create the DynamicEngineCredit bean from IFMEDynamicEngineCredit.
     *
     * @param credit pay-as-you-go credit
     * @return DynamicEngineCredit bean
     */
    public static DynamicEngineCredit create(IFMEDynamicEngineCredit credit) {
        return new DynamicEngineCredit(credit);
    }

    /**
     * Retrieve the dynamic engine hours left
     *
     * @return hours remaining
     */
    @ApiModelProperty(value = "Dynamic engine hours left", required = true)
    public double getRemainingHours() {
        return remainingHours_;
    }

    /**
     * Retrieve the dynamic engine hours used
     *
     * @return hours used
     */
    @ApiModelProperty(value = "Dynamic engine hours used", required = true)
    public double getUsedHours() {
        return usedHours_;
    }

}
