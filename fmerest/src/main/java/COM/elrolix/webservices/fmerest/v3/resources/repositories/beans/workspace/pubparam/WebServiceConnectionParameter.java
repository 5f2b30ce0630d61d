package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter that names a web service connection.
 */
@Marshal
@ApiModel(value = "Web Service Connection Parameter")
public class WebServiceConnectionParameter extends BasicParameter
{
	protected WebServiceConnectionParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
