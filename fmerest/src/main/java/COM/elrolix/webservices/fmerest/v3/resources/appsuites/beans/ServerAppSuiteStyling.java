package COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans;

import COM.elrolix.fmeserver.api.apps.IFMEServerAppStyling;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * How an FME Server App or App Suite looks.
 */
@Marshal(name = "styling")
public class ServerAppSuiteStyling implements IFMEServerAppStyling
{
	private String backgroundColor_;
	private String browserTitle_;
	private String footerText_;

	@Override @ApiModelProperty(value = "Background color of the banner.")
	public String getBackgroundColor() { return backgroundColor_; }
	public void setBackgroundColor(String backgroundColor) { backgroundColor_ = backgroundColor; }

	@Override @ApiModelProperty(value = "Title shown in the browser tab.")
	public String getBrowserTitle() { return browserTitle_; }
	public void setBrowserTitle(String browserTitle) { browserTitle_ = browserTitle; }

	@ApiModelProperty(value = "Text shown in the footer.")
	public String getFooterText() { return footerText_; }
	public void setFooterText(String footerText) { footerText_ = footerText; }
}
