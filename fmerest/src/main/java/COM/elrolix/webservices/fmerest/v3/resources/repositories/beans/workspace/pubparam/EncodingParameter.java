package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter that takes a character encoding.
 */
@Marshal
@ApiModel(value = "Encoding Parameter")
public class EncodingParameter extends BasicParameter
{
	protected EncodingParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
