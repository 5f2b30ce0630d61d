package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "preview")
public class Preview
{
    @ApiModelProperty(value = "Thumbnail image data", required = true)
    public String thumbnail;

    public static Preview create(String thumbnail)
    {
        Preview preview = new Preview();
        preview.thumbnail = thumbnail;
        return preview;
    }
}
