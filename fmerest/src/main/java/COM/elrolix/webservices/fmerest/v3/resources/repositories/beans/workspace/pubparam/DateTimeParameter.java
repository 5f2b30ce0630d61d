/*
 * Describes a published datetime parameter, reading two display flags from a JSON object stored in
 * the first entry of the parameter's options list. Both flags default to false.
 */
package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiAllowableValues;
import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.json.JSONObject;

@Marshal
@ApiModel(value = "Date time Parameter")
public class DateTimeParameter extends BasicParameter
{
    private boolean milliseconds_;
    private boolean saveInUTC_;
    
    public DateTimeParameter(IFMEParameter orig, ParameterFactory.Types type)
    {
        super(orig, type);
        
        List<String> options = orig.getOptionsList();
        if (options.isEmpty()) // this is a valid case and means defaults:
                               // milliseconds=false; saveInUTC=false
            return;
        
        // Only the first option is parsed and any further entries are ignored. A first entry that
        // is not a JSON object makes the JSONObject constructor throw, which aborts construction.
        String jsonOption = options.get(0);
        JSONObject jsonObject = new JSONObject(jsonOption);
        
        // optBoolean supplies false when the key is absent, so a JSON object may set either flag
        // on its own.
        milliseconds_ = jsonObject.optBoolean("milliseconds", false);
        saveInUTC_ = jsonObject.optBoolean("save_in_UTC", false);
    }

    @Override
    @ApiModelProperty(value = "Date time published parameter type. The datetime is in yyyymmddhhmmss.x(+/-)z format.", required = true, allowableValues = @ApiAllowableValues(list = { "DATETIME" }))
    public ParameterFactory.Types getType()
    {
        return super.getType();
    }

    @ApiModelProperty(value = "Display the date time with millisecond granularity", required = true)
    public boolean getMilliseconds()
    {
        return milliseconds_;
    }

    @ApiModelProperty(value = "Save the date time in utc if true, or in the user's local time zone if false", required = true)
    public boolean getSaveInUTC()
    {
        return saveInUTC_;
    }
}
