/*
 * Carries the body of a token-update request, marshalled under the name "token". Unlike the add
 * request it has no user or name. Every field, the flags included, is boxed and has a boxed
 * setter, so each property a request leaves out stays null. The expiration date is parsed from a
 * string when set, formatted back when read, and available as a Date through expirationDate().
 */
package COM.elrolix.webservices.fmerest.v3.resources.tokens.beans;

import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Class that represents a request to update a token.
 */
@Marshal(name = "token")
public class UpdateToken
{
    @ApiModelProperty("Description of the token.")
    public String getDescription() { return description_; }
    public void setDescription(String description) { description_ = description; }
    
    @ApiModelProperty("Whether the token is enabled or not.")
    public Boolean getEnabled() { return enabled_; }
    /**
     * Takes a boxed Boolean, unlike AddToken's primitive setter, so null can be stored and the
     * flag left unset.
     */
    public void setEnabled(Boolean enabled) { enabled_ = enabled; }
    
    @ApiModelProperty("Whether the token is restricted or not.")
    public Boolean getRestricted() { return restricted_; }
    public void setRestricted(Boolean restricted) { restricted_ = restricted; }
    
    @ApiModelProperty("Expiration timeout in seconds for the token. "
            + "Either one of expirationTimeout or expirationDate can be optionally specified, but not both.")
    public Long getExpirationTimeout() { return expirationTimeout_; }
    public void setExpirationTimeout(Long expirationTimeout) { expirationTimeout_ = expirationTimeout; }
    
    @ApiModelProperty("Expiration date/time of the token. "
            + "Either one of expirationTimeout or expirationDate can be optionally specified, but not both.")
    public String getExpirationDate() { return FormattedDate.formatDateOutput(expirationDate_); }
    public Date expirationDate() { return expirationDate_; }
    public void setExpirationDate(String expirationDate) { expirationDate_ = FormattedDate.parseDateInput(expirationDate); }
    
    // Default ctor.
    public UpdateToken() { }
    
    /**
     * Fills every property except the expiration date, which stays null, so the only expiration
     * this constructor sets is the timeout form.
     */
    public UpdateToken(String description, boolean enabled, boolean restricted, long expirationTimeout) {
        description_ = description;
        enabled_ = enabled;
        restricted_ = restricted;
        expirationTimeout_ = expirationTimeout;
    }
    
    private String description_;
    private Boolean enabled_;
    private Boolean restricted_;
    private Long expirationTimeout_;
    private Date expirationDate_;
}
