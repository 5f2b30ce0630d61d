package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter that takes several files, folders or URLs.
 */
@Marshal
@ApiModel(value = "Multiple File Parameter")
public class MultiFileParameter extends MultiOptionsParameter
{
	protected MultiFileParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
