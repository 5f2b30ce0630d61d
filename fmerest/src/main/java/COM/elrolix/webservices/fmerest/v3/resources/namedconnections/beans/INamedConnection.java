package COM.elrolix.webservices.fmerest.v3.resources.namedconnections.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.validation.IBeanValidator;
import COM.elrolix.webservices.fmerest.v3.resources.namedconnections.NamedConnectionConstants;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "namedConnection")
@ApiModel(value="Named Connection", subTypes={DatabaseNamedConnection.class, BasicNamedConnection.class, TokenNamedConnection.class, OAuthNamedConnection.class, OAuthV1NamedConnection.class})
public interface INamedConnection extends IBeanValidator
{
	@ApiModelProperty(value = "Name of the named connection", required = true)
	public String getName();

	@ApiModelProperty(value = "Type of the named connection", required = true)
	public String getType();

	@ApiModelProperty(value = "Category of the named connection", required = true)
	public NamedConnectionConstants.NamedConnectionType getCategory();

	@ApiModelProperty(value = "ID of the named connection", required = false)
	public String getID();

	@ApiModelProperty(value = "Owner of the named connection", required = false)
	public String getOwner();

	@ApiModelProperty(value = "Indicates if the named connection can be shared", required = false)
	public boolean getSharable();

	/**
	 * Takes the settings this named connection lacks from the original one.
	 */
	public void mergeSettingsFrom(INamedConnection original);
}
