package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredTokenTask;

import com.wordnik.swagger.annotations.ApiModel;

@ApiModel(value = "Token Deletion Task", description = "An expired token deletion cleanup task type", 
        parent = AbstractTask.class)
public class TokenDelTask extends AbstractTask {

    final IFMEDeleteExpiredTokenTask original;
    
    TokenDelTask(IFMEDeleteExpiredTokenTask original) {
        super(original);
        this.original = original;
    }
    
    @Override
    public Type getType() {
        return Type.token;
    }
    
    @Override
    public Mode getMode() {
        return Mode.delete;
    }
    
    @Override
    public long getAge() {
        return original.getMaxExpiredTokenAge();
    }
}
