/*
 * Builds a read-only view of a server user token from the internal IFMEUserToken and serves it to
 * the marshaller under the name "token". The constructor copies each value once into final fields.
 * Dates stay as Date and become strings only when a getter formats them through FormattedDate. The
 * static create method is the null-tolerant entry point, because the constructor itself needs a
 * non-null token.
 */
package COM.elrolix.webservices.fmerest.v3.resources.tokens.beans;

import COM.elrolix.fmeserver.api.management.security.IFMEUserToken;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.TokenType;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Class that represents an FME Server user token.
 */
@Marshal(name = "token")
public class Token
{
    @ApiModelProperty(value = "User that owns the token.", required = true)
    public String getUser() { return user_; }

    @ApiModelProperty(value = "Name of the token.", required = true)
    public String getName() { return name_; }
    
    @ApiModelProperty("Description of the token.")
    public String getDescription() { return description_; }
    
    @ApiModelProperty("Whether the token is enabled or not.")
    public boolean getEnabled() { return enabled_; }
    
    @ApiModelProperty("Whether the token is restricted or not.")
    public boolean getRestricted() { return restricted_; }
    
    @ApiModelProperty(value = "Date/time when the token was created.", required = true)
    public String getCreatedDate() { return FormattedDate.formatDateOutput(createdDate_); }
    
    @ApiModelProperty(value = "Date/time when the token was last saved.", required = true)
    public String getLastSaveDate() { return FormattedDate.formatDateOutput(lastSaveDate_); }
    
    @ApiModelProperty(value = "Expiration date/time of the token.", required = true)
    public String getExpirationDate() { return FormattedDate.formatDateOutput(expirationDate_); }
    
    @ApiModelProperty(value = "Token type.", required = true)
    public TokenType getType() { return tokenType_; }

    /**
     * Creates a Token "bean" object given an internal API IFMEUserToken reference.
     * @param token The internal IFMEUserToken object.
     * @return A reference to a newly created bean representation, or null if token is null.
     */
    public static Token create(IFMEUserToken token)
    {
        // Guards the constructor, which dereferences token on its first line and would throw
        // NullPointerException for null.
        return null == token ? null : new Token(token);
    }
    
    public Token(IFMEUserToken token)
    {
        // The internal owner becomes user here. Below, the first and last token dates become the
        // created and last-save dates.
        user_ = token.getOwner();
        name_ = token.getName();
        description_ = token.getDescription();
        enabled_ = token.getIsEnabled();
        restricted_ = token.getIsRestricted();
        expirationDate_ = token.getExpirationDate();
        createdDate_ = token.getFirstTokenDate();
        lastSaveDate_ = token.getLastTokenDate();
        // Maps the internal token type to the REST TokenType by constant name, so the two enums
        // need matching names. Enum.valueOf throws IllegalArgumentException for any name that
        // TokenType lacks.
        tokenType_ = TokenType.valueOf(token.getTokenType().toString());
    }

    /**
     * Every field is final and set only in the constructor, so a Token does not change after it is
     * built.
     */
    private final String user_;
    private final String name_;
    private final String description_;
    private final boolean enabled_;
    private final boolean restricted_;
    private final Date createdDate_;
    private final Date lastSaveDate_;
    private final Date expirationDate_;
    private final TokenType tokenType_;
}
