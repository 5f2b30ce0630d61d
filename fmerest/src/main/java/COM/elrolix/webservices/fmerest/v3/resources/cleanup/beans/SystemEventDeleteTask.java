package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteSystemEventHistoryTask;

import com.wordnik.swagger.annotations.ApiModel;

@ApiModel(value = "System Event Deletion Task", description = "A system event deletion cleanup task type", 
        parent = AbstractTask.class)
public class SystemEventDeleteTask extends AbstractTask {

    final IFMEDeleteSystemEventHistoryTask original;
    
    SystemEventDeleteTask(IFMEDeleteSystemEventHistoryTask original) {
        super(original);
        this.original = original;
    }
    
    @Override
    public Type getType() {
        return Type.systemEvent;
    }
    
    @Override
    public Mode getMode() {
        return Mode.delete;
    }
    
    @Override
    public long getAge() {
        return original.getMaxSystemEventAge();
    }
}
