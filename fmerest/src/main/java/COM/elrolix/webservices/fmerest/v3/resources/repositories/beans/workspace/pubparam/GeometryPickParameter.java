package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter that takes a geometry drawn on a map.
 */
@Marshal
@ApiModel(value = "Geometry Pick Parameter")
public class GeometryPickParameter extends BasicParameter
{
	protected GeometryPickParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
