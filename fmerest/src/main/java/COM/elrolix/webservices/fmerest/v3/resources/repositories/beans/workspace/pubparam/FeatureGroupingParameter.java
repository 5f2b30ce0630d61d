package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

/**
 * A published parameter that picks several groups of features from a lookup list.
 */
@Marshal
@ApiModel(value = "Feature Grouping Parameter")
public class FeatureGroupingParameter extends MultiOptionsParameter
{
	protected FeatureGroupingParameter(IFMEParameter orig, ParameterFactory.Types type)
	{
		super(orig, type);
	}
}
