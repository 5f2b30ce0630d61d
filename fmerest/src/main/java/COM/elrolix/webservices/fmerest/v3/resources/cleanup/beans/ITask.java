package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Cleanup Task
 * uses the "task" alias to name the resource when it is marshaled.
 */

@Marshal(name="task")
@ApiModel(value = "Cleanup Task", description = "A scheduled cleanup task", subTypes = {FileDelTask.class, JobDelTask.class, 
            SystemEventDeleteTask.class, TokenDelTask.class, AutomationLogsDeleteTask.class, ClientSessionDelTask.class})
public interface ITask {    
    
    /**
     * Category associated with the task
     * @return the category of the task
     */
    @ApiModelProperty(value = "The category the task is associated with", required = true)
    String getCategory();
    
    /**
     * Description of the task
     * @return the Description of the task
     */
    @ApiModelProperty("Cleanup task description")
    String getDescription();
    
    /**
     * Indicating whether the task is enabled or disabled
     * @return the enabled status of the task
     */
    @ApiModelProperty(value = "Whether the task is currently enabled or disabled", required = true)
    boolean isEnabled();
    
    /**
     * Name of the task
     * @return the name of the task
     */
    @ApiModelProperty(value = "The name of the cleanup task", required = true)
    String getName();
    
    
    /**
     * Type of task/target the task is associated with
     * @return the type of task
     */
    @ApiModelProperty(value = "The type of task (job, file, systemEvent, token, automationLogs or clientsession)", required = true)
    Type getType();
    
    /**
     * Mode of task/target associated with the task
     * @return the mode of the task
     */
    @ApiModelProperty(value = "Mode is delete", required = true)
    Mode getMode();
    
    /**
     * Maximum age (in seconds) of the items the task keeps before cleaning them
     * @return the maximum age of the items to keep
     */
    @ApiModelProperty(value = "Maximum age (seconds) of files, jobs, system events or tokens to keep before cleaning", required = true)
    long getAge() ;
    
    // Has no ApiModelProperty, unlike the getters above.
    public void setEnabled(boolean enabled);
    
    // The constant names match the values listed for getType, so renaming or adding one makes that
    // list out of date. Each backing cleanup type needs a bean that returns its constant.
    public enum Type {
        job,
        file,
        systemEvent,
        token,
        automationLogs,
        clientsession,
    };
    // delete is the only mode, so getMode has a single possible value.
    public enum Mode {
        delete;
    };
}
