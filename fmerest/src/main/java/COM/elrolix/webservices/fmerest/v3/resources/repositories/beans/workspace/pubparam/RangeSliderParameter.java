package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter that takes a number from a range.
 */
@Marshal
@ApiModel(value = "Range Slider Parameter")
public class RangeSliderParameter extends BasicParameter
{
	protected RangeSliderParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
