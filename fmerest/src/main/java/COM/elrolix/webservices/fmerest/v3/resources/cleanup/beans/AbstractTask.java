/*
 * Adapts a server-side cleanup task to the REST cleanup-task model. The shared properties and the
 * enabled flag are delegated to the wrapped task. Type, mode and age are left for each subclass to
 * supply from its narrower task interface.
 */
package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.fmeserver.api.cleanup.IFMECleanupTask;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;

@Marshal
@ApiModel(value = "Cleanup Task", description = "A scheduled cleanup task", parent = ITask.class, 
            subTypes = {FileDelTask.class, JobDelTask.class, SystemEventDeleteTask.class,
            TokenDelTask.class, AutomationLogsDeleteTask.class, ClientSessionDelTask.class })
public abstract class AbstractTask implements ITask {
    // Kept out of the marshaled output, and every getter here reads from it on each call rather
    // than from stored values.
    @Hide
    public final IFMECleanupTask original;
    
    public AbstractTask(IFMECleanupTask original) {
        this.original = original;
    }

    @Override
    public String getCategory() {
        return original.getCategory();
    }

    @Override
    public String getDescription() {
        return original.getDescription();
    }

    @Override
    public boolean isEnabled() {
        return original.getIsEnabled();
    }

    @Override
    public String getName() {
        return original.getName();
    }
    
    // Writes straight through to the wrapped task, so the change is made on that object itself.
    @Override
    public void setEnabled(boolean enabled){
    	original.setIsEnabled(enabled);
    }
}
