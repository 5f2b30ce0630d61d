/*
 * Holds a version-control commit as a bean with no setters. The converting constructor copies the
 * message, SHA, committer name and item name and formats the commit time once, so each getter only
 * returns a stored string. create wraps that constructor with a null check.
 */
package COM.elrolix.webservices.fmerest.v3.resources.versioncontrol.beans;

import COM.elrolix.fmeserver.api.IFMECommit;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

@ApiModel(value = "Commit", description = "Version control commit")
@Marshal(name = "commit")
public class Commit {
    private String message_;
    private String sha_;
    private String time_;
    private String committerName_;
    private String itemName_;
    
    /**
     * Leaves every field null, so all getters return null even though each property is marked
     * required.
     */
    public Commit() {}
    
    /**
     * Reads from original directly, so a null argument throws NullPointerException; use create
     * when the input may be null.
     */
    public Commit (IFMECommit original) {
        message_ = original.getMessage();
        sha_ = original.getSHA();
        // The time is formatted once here, not on each getter call as in the job result bean.
        time_ = FormattedDate.formatDateOutput(original.getTime());
        committerName_ = original.getCommitterName();
        itemName_ = original.getItemName();
    }
    
    public static Commit create(IFMECommit original) {
        return  (original == null) ? null : new Commit(original);
    }

    @ApiModelProperty(value = "The commit message", required = true)
    public String getMessage() {
        return message_;
    }

    @ApiModelProperty(value = "The commit SHA", required = true)
    public String getSha() {
        return sha_;
    }

    @ApiModelProperty(value = "Time of the commit", required = true)
    public String getTime() {
        return time_;
    }

    @ApiModelProperty(value = "The user name of the committer", required = true)
    public String getCommitterName() {
        return committerName_;
    }
    
    @ApiModelProperty(value = "Name of item committed", required = true)
    public String getItemName() {
        return itemName_;
    }
}
