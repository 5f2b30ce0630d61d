package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteJobHistoryTask;

import com.wordnik.swagger.annotations.ApiModel;

@ApiModel(value = "Job Deletion Task", description = "A job history deletion cleanup task type", 
        parent = AbstractTask.class)
public class JobDelTask extends AbstractTask {

    final IFMEDeleteJobHistoryTask original;
    
    JobDelTask(IFMEDeleteJobHistoryTask original) {
        super(original);
        this.original = original;
    }
    
    @Override
    public Type getType() {
        return Type.job;
    }
    
    @Override
    public Mode getMode() {
        return Mode.delete;
    }
    
    @Override
    public long getAge() {
        return original.getMaxJobAge();
    }
}
