package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter whose value is a JSON list of objects (published parameters).
 */
@Marshal
@ApiModel(value = "Object List Parameter")
public class ObjectListParameter extends BasicParameter
{
	protected ObjectListParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
