package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter whose value is a JSON object (transformation manager directives).
 */
@Marshal
@ApiModel(value = "Object Parameter")
public class ObjectParameter extends BasicParameter
{
	protected ObjectParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
