package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteFileTask;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@ApiModel(value = "File Deletion Task", description = "A file deletion cleanup task type", 
        parent = AbstractTask.class)
public class FileDelTask extends AbstractTask {

    final IFMEDeleteFileTask original;
    
    FileDelTask(IFMEDeleteFileTask original) {
        super(original);
        this.original = original;
    }
    
    @Override
    public Type getType() {
        return Type.file;
    }
    
    @Override
    public Mode getMode() {
        return Mode.delete;
    }
    
    @Override
    public long getAge() {
        return original.getMaxFileAge();
    }
    
    @ApiModelProperty(value = "The folder whose files the task processes: a path, or \"$(< resource connection name >)/path\"", required = true)
    public String getSource() {
        return original.getFolder().getPath();
    }
    
    @ApiModelProperty("Filename filter (\"ENDSWITH <suffix>\" or \"NOTENDSWITH <suffix>\")")
    public String getFilter() {
        return original.getFilter();
    }
}
