/*
 * Presents a configuration migration job, an import or export, as a marshaled REST resource,
 * reading each property from the wrapped job on demand. Text properties that come back null or
 * empty are reported as null through one helper. The project names, notification topics and result
 * are likewise reduced to null when absent. Instances are made through create, which maps a null
 * job to null.
 */
package COM.elrolix.webservices.fmerest.v3.resources.configuration.migration.beans;

import COM.elrolix.fmeserver.api.configuration.migration.IFMEConfigurationFilter;
import COM.elrolix.fmeserver.api.configuration.migration.IFMEConfigurationMigrationJob;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.CharCase;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.CharacterCase;
import COM.elrolix.webservices.fmerest.v3.resources.configuration.migration.MigrationConstants;

import com.wordnik.swagger.annotations.ApiAllowableValues;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Marshal(name = "migrationtask")
public class MigrationTask {

    /**
     * Kept out of the marshaled output; all getters delegate to it.
     */
    @Hide
    public final IFMEConfigurationMigrationJob original_;
    
    /**
     * Protected, so code outside this package and its subclasses builds instances through create.
     */
    protected MigrationTask(IFMEConfigurationMigrationJob original) {
        original_ = original;
    }
    
    @CharCase(CharacterCase.LowerCase)
    @ApiModelProperty(value = "Unique identifier for this task", required = true)
    public long getID() {
        return original_.getJobId();
    }
    
    @ApiModelProperty(value = "Type of migration task", required = true,
            allowableValues = @ApiAllowableValues(list = { "IMPORT", "EXPORT" }))
    public String getType() {
        // The text is the job type's toString; the annotation lists IMPORT and EXPORT as its
        // expected values, and getStatus follows the same pattern for its own list.
        return original_.getType().toString();
    }
    
    @ApiModelProperty(value = "Content type of migration task", required = true)
    public MigrationConstants.TaskContentType getContentType() {
        return MigrationConstants.convert(original_.getContentType());
    }
    
    @ApiModelProperty(value = "Start date of migration task", required = true)
    public String getStartDate() {
        return FormattedDate.formatDateOutput(original_.getTimeStarted());
    }
    
    @ApiModelProperty(value = "Finished date of migration task")
    public String getFinishedDate() {
        return FormattedDate.formatDateOutput(original_.getTimeFinished());
    }
    
    @ApiModelProperty(value = "Status of the migration task", required = true,
            allowableValues = @ApiAllowableValues(list = { "SUBMITTED", "IN_PROCESS", "SUCCESS", "FAILURE" }))
    public String getStatus() {
        return original_.getStatus().toString();
    }
    
    @ApiModelProperty(value = "Names of the projects included in the export package")
    public Collection<String> getProjectNames() {
        // Names come from the filter's "project" entry, one per child filter; e.g. children named
        // Roads and Parcels give [Roads, Parcels]. Null is returned when the job has no filter,
        // the filter has no project entry, or that entry has no children, so an empty collection
        // is never returned.
        Collection<String> projectNames = new ArrayList<>();
        IFMEConfigurationFilter filter = original_.getFilter();
        if (filter == null) return null;
        
        IFMEConfigurationFilter projectFilter = filter.get("project");
        if (projectFilter == null) return null;
        
        for (IFMEConfigurationFilter project : projectFilter.getChildren()) {
            projectNames.add(project.getName());
        }
        
        if (projectNames.isEmpty()) return null;
        
        return projectNames;
    }
    
    @ApiModelProperty(value = "Topic to notify on success")
    public String getSuccessTopic() {
        // Both topic getters read the job's notification directives map by a fixed key. A missing
        // map, a missing key or an empty value each give null.
        Map<String, String> nmDirectives = original_.getNmDirectives();
        if (nmDirectives == null) return null;
        
        return returnIfNotNull(nmDirectives.get("migration_success_topic"));
    }
    
    @ApiModelProperty(value = "Topic to notify on failure")
    public String getFailureTopic() {
        Map<String, String> nmDirectives = original_.getNmDirectives();
        if (nmDirectives == null) return null;
        
        return returnIfNotNull(nmDirectives.get("migration_failure_topic"));
    }
    
    @ApiModelProperty(value = "Resource containing the package")
    public String getResourceName() {
        return returnIfNotNull(original_.getResourceName());
    }
    
    @ApiModelProperty(value = "Path and name of the package")
    public String getPackagePath() {
        return returnIfNotNull(original_.getPackagePath());
    }
    
    @ApiModelProperty(value = "Name of the package")
    public String getPackageName() {
        return returnIfNotNull(original_.getPackageName());
    }
    
    @ApiModelProperty(value = "Import mode", 
            allowableValues = @ApiAllowableValues(list = { "UPDATE", "INSERT" }))
    public String getImportMode() {
        return returnIfNotNull(original_.getUpdateMode());
    }
    
    @ApiModelProperty(value = "Import mode for projects", 
            allowableValues = @ApiAllowableValues(list = { "UPDATE", "INSERT" }))
    public String getProjectsImportMode() {
        return returnIfNotNull(original_.getProjectUpdateMode());
    }
    
    @ApiModelProperty(value = "Disable notifications for the duration of the restore")
    public Boolean getPauseNotifications() {
        return original_.getPauseNotifications();
    }
    
    @ApiModelProperty(value = "Result of the migration task")
    public String getResult() {
        String result = original_.getResult();
        // Applies the same null-or-empty test as returnIfNotNull, so an empty result string is
        // reported as null.
        if (StringUtils.isEmpty(result)) return null;
        
        return result;
    }
    
    @ApiModelProperty(value = "User that ran the migration task", required = true)
    public String getUserName() {
        return original_.getUserName();
    }
    
    @ApiModelProperty(value = "Exclude sensitive information from the exported package")
    public Boolean getExcludeSensitiveInfo() {
        return original_.getExcludeSensitiveData();
    }
    
    @ApiModelProperty(value = "Disable project items")
    public Boolean getDisableProjectItems() {
        return original_.getDisableProjectItems();
    }
    
    /**
     * Null-safe factory for this bean.
     */
    public static MigrationTask create(IFMEConfigurationMigrationJob original) {
        return (original == null) ? null : new MigrationTask(original);
    }
    
    /**
     * Maps both null and the empty string to null; any other value, even one made only of spaces,
     * is returned unchanged.
     */
    private String returnIfNotNull(String response) {
        return StringUtils.isEmpty(response) ? null : response;
    }
    
}
