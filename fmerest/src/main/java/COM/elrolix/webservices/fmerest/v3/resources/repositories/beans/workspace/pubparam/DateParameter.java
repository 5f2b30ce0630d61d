package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter that takes a date (yyyymmdd).
 */
@Marshal
@ApiModel(value = "Date Parameter")
public class DateParameter extends BasicParameter
{
	protected DateParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
