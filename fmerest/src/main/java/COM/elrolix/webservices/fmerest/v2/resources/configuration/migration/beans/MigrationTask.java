package COM.elrolix.webservices.fmerest.v2.resources.configuration.migration.beans;

import COM.elrolix.fmeserver.api.configuration.migration.IFMEConfigurationMigrationJob;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@Marshal(name="migrationtask")
public class MigrationTask
{

    @Hide
    public final IFMEConfigurationMigrationJob original_;


	 /************************************************
     * Constructors
     **************************************************/
    
    protected MigrationTask(IFMEConfigurationMigrationJob original)
    {
    	original_ = original;
    }

    /************************************************
     * Properties
     **************************************************/
    
    @ApiModelProperty(value = "Type of migration task", required = true)
    public String getType()
    {
        return original_.getType().toString();
    }
    
    
    @ApiModelProperty(value = "Start date of migration task", required = true)
    public String getStartDate()
    {
    	
    	Date startDate = original_.getTimeStarted();
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(startDate);
   
    }

    
    /************************************************
     * Operations
     **************************************************/

    

    public static MigrationTask create(IFMEConfigurationMigrationJob original)
    {
        return original == null ? null : new MigrationTask(original);
    }

	

	
}
