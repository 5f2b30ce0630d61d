package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * The preview thumbnail of an item, as the core keeps it (an encoded image).
 */
@Marshal(name = "preview")
@ApiModel(value = "Preview")
public class Preview
{
	@ApiModelProperty(value = "The thumbnail image, encoded", required = true)
	public String thumbnail;

	public static Preview create(String thumbnail)
	{
		Preview preview = new Preview();
		preview.thumbnail = thumbnail;
		return preview;
	}
}
