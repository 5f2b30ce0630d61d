package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter that names a database connection.
 */
@Marshal
@ApiModel(value = "Database Connection Parameter")
public class DatabaseConnectionParameter extends BasicParameter
{
	protected DatabaseConnectionParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
