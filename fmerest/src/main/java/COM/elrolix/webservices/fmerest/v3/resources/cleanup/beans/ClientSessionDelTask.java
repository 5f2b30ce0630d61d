/*
 * Exposes an expired-client-session cleanup task as a cleanup task of type clientsession in delete
 * mode, with its age read from the session-specific task.
 */
package COM.elrolix.webservices.fmerest.v3.resources.cleanup.beans;

import COM.elrolix.fmeserver.api.cleanup.IFMEDeleteExpiredClientSessionTask;

import com.wordnik.swagger.annotations.ApiModel;

@ApiModel(value = "Client Session Deletion Task", description = "A client session deletion cleanup task type", 
        parent = AbstractTask.class)
public class ClientSessionDelTask extends AbstractTask {

    /**
     * Holds the same object as the inherited field but under the narrower type, so getAge needs no
     * cast; it hides the parent's field of the same name.
     */
    final IFMEDeleteExpiredClientSessionTask original;
    
    ClientSessionDelTask(IFMEDeleteExpiredClientSessionTask original) {
        super(original);
        this.original = original;
    }
    
    @Override
    public Type getType() {
        return Type.clientsession;
    }
    
    @Override
    public Mode getMode() {
        return Mode.delete;
    }
    
    @Override
    public long getAge() {
        return original.getMaxExpiredClientSessionAge();
    }
}
