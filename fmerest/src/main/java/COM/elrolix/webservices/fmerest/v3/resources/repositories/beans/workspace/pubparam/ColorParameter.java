/*
 * Describes a published color parameter whose settings come from the parameter's options list,
 * read as alternating key/value entries. The COLOR_SPEC value is split into a color space prefix,
 * an optional leading alpha marker and a trailing component type letter. The COLOR_VALUE_FORMAT
 * value is kept as given. ParameterFactory calls mapsToText right after construction and, for
 * non-RGB hex colors, returns a plain TEXT parameter instead.
 */
package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiAllowableValues;
import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

@Marshal
@ApiModel(value = "Color Parameter")
public class ColorParameter extends BasicParameter
{
    private enum ColorSpace { HSV, CMYK, HSL, RGB }
    private enum ComponentValueType { HEX, FLOAT, INT }
    
    /**
     * If no COLOR_SPEC option exists, these stay false/null, and mapsToText then returns false
     * because the null component type is not HEX.
     */
    private boolean alpha_;
    private ColorSpace colorSpace_;
    private ComponentValueType componentValueType_;
    private String valueFormat_;
    
    private static final String kColorTypePrefix = "COLOR_SPEC";
    private static final String kColorValueFormatPrefix = "COLOR_VALUE_FORMAT";
    
    protected ColorParameter(IFMEParameter orig, ParameterFactory.Types type)
    {
        super(orig, type);
        
        List<String> options = orig.getOptionsList();
        // Keys sit at even indices with their values at the next index, so the loop steps by two.
        // A repeated key overwrites the earlier value.
        for (int i = 0; i < options.size(); i += 2)
        {
            String optionPrefix = options.get(i);
            if (optionPrefix.equals(kColorTypePrefix))
                setColorSpecification(options.get(i+1));
            if (optionPrefix.equals(kColorValueFormatPrefix))
                valueFormat_ = options.get(i+1);
        }
    }

    private void setColorSpecification(String colorSpecification)
    {
        // Matches by prefix. Any specification that does not start with HSV, CMYK or HSL falls
        // back to RGB, including unknown ones.
        if (colorSpecification.startsWith("HSV")) colorSpace_ = ColorSpace.HSV;
        else if (colorSpecification.startsWith("CMYK")) colorSpace_ = ColorSpace.CMYK;
        else if (colorSpecification.startsWith("HSL")) colorSpace_ = ColorSpace.HSL;
        else colorSpace_ = ColorSpace.RGB;

        // Strips as many characters as the chosen enum name has. For "HSVAF" this leaves "AF",
        // giving alpha true and FLOAT; for "RGB" it leaves "", giving alpha false and INT.
        String alphaAndComponentValueType = colorSpecification.substring(colorSpace_.toString().length());
        alpha_ = alphaAndComponentValueType.startsWith("A");
        
        // The type letter is read from the end, so a leading "A" does not interfere. "H" means
        // HEX, "F" means FLOAT, and anything else, including no letter at all, means INT.
        if (alphaAndComponentValueType.endsWith("H")) componentValueType_ = ComponentValueType.HEX;
        else if (alphaAndComponentValueType.endsWith("F")) componentValueType_ = ComponentValueType.FLOAT;
        else componentValueType_ = ComponentValueType.INT;
    }

    // True when a non-RGB color in hex components is to be treated as a plain text parameter
    boolean mapsToText() { return colorSpace_ != ColorSpace.RGB && componentValueType_ == ComponentValueType.HEX; }
    
    /**
     * Overridden only to attach documentation limiting the value to COLOR; the result comes from
     * BasicParameter.
     */
    @Override @ApiModelProperty(value = "Color published parameter type", required = true, allowableValues = @ApiAllowableValues(list = {"COLOR"}))
    public ParameterFactory.Types getType() { return super.getType(); }
    
    @ApiModelProperty(value = "The color space of this published parameter", required = true)
    public ColorSpace getColorSpace() { return colorSpace_; }
    
    @ApiModelProperty(value = "The output value format of this published parameter")
    public String getValueFormat() { return valueFormat_; }
    
    @ApiModelProperty(value = "Whether an alpha channel is used or not")
    public boolean isAlpha() { return alpha_; }
    
    @ApiModelProperty(value = "The component value type of this published parameter")
    public ComponentValueType getComponentValueType() { return componentValueType_; }
    
}
