package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter whose value is a table of GUI lines.
 */
@Marshal
@ApiModel(value = "GUI Line Table Parameter")
public class GuiLineTableParameter extends BasicParameter
{
	protected GuiLineTableParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
