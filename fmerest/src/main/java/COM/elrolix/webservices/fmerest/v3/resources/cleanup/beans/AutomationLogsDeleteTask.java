package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteAutomationLogsTask;

import com.wordnik.swagger.annotations.ApiModel;

@ApiModel(value = "Automation Logs Deletion Task", description = "An automation logs deletion cleanup task type", 
        parent = AbstractTask.class)
public class AutomationLogsDeleteTask extends AbstractTask {

    final IFMEDeleteAutomationLogsTask original;
    
    AutomationLogsDeleteTask(IFMEDeleteAutomationLogsTask original) {
        super(original);
        this.original = original;
    }
    
    @Override
    public Type getType() {
        return Type.automationLogs;
    }
    
    @Override
    public Mode getMode() {
        return Mode.delete;
    }
    
    @Override
    public long getAge() {
        return original.getMaxAge();
    }
}
