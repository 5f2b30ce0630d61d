/*
 * Carries the body of a token-creation request, marshalled under the name "token", and its getters
 * also describe each property for the API docs. All fields are boxed, so a property the client
 * never sets stays null. getRestricted turns that null into false, while getEnabled passes it
 * through as it is. The expiration date is held as a Date: setExpirationDate parses the incoming
 * string, getExpirationDate formats it back for output, and expirationDate() hands the Date itself
 * to server-side code.
 */
package COM.elrolix.webservices.fmerest.v3.resources.tokens.beans;

import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Class that represents a request to add a token.
 */
@Marshal(name = "token")
public class AddToken
{
    @ApiModelProperty("User that owns the token.")
    public String getUser() { return user_; }
    public void setUser(String user) { user_ = user; }
    
    @ApiModelProperty(value = "Name of the token.", required = true)
    public String getName() { return name_; }
    public void setName(String name) { name_ = name; }
    
    @ApiModelProperty("Description of the token.")
    public String getDescription() { return description_; }
    public void setDescription(String description) { description_ = description; }
    
    @ApiModelProperty(value = "Whether the token is enabled or not.", required = true)
    public Boolean getEnabled() { return enabled_; }
    public void setEnabled(boolean enabled) { enabled_ = enabled; }
    
    @ApiModelProperty("Whether the token is restricted or not.")
    public boolean getRestricted() { return restricted_ == null ? false : restricted_; }
    public void setRestricted(boolean restricted) { restricted_ = restricted; }
    
    @ApiModelProperty("Expiration timeout in seconds for the token. "
        + "Either one of expirationTimeout or expirationDate must be specified, but not both.")
    public Long getExpirationTimeout() { return expirationTimeout_; }
    public void setExpirationTimeout(Long expirationTimeout) { expirationTimeout_ = expirationTimeout; }
    
    @ApiModelProperty("Expiration date/time of the token. "
            + "Either one of expirationTimeout or expirationDate must be specified, but not both.")
    public String getExpirationDate() { return FormattedDate.formatDateOutput(expirationDate_); }
    /**
     * Has no get prefix and returns the parsed Date rather than the formatted string that
     * getExpirationDate produces.
     */
    public Date expirationDate() { return expirationDate_; }
    public void setExpirationDate(String expirationDate) { expirationDate_ = FormattedDate.parseDateInput(expirationDate); }
    
    // Default ctor.
    public AddToken() { }
    
    /**
     * Sets only the relative timeout and leaves expirationDate_ null, which keeps to the rule that
     * just one of the two expiration forms is given. The primitive arguments are boxed, so the
     * flags and the timeout are never null after this constructor.
     */
    public AddToken(String user, String name, String description, boolean enabled, boolean restricted, long expirationTimeout) {
        user_ = user;
        name_ = name;
        description_ = description;
        enabled_ = enabled;
        restricted_ = restricted;
        expirationTimeout_ = expirationTimeout;
    }
    
    private String user_;
    private String name_;
    private String description_;
    private Boolean enabled_;
    private Boolean restricted_;
    private Long expirationTimeout_;
    private Date expirationDate_;
}
