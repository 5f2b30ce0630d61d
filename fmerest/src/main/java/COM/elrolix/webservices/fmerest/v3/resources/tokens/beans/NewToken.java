package COM.elrolix.webservices.fmerest.v3.resources.tokens.beans;

import COM.elrolix.fmeserver.api.management.security.IFMEUserToken;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * A token just created, with its value: the one time the value is shown.
 */
@Marshal(name = "token")
public class NewToken extends Token
{
    @ApiModelProperty(value = "The token value, to sign requests in with.", required = true)
    public String getToken() { return token_; }

    public NewToken(IFMEUserToken token, String value)
    {
        super(token);
        token_ = value;
    }

    private final String token_;
}
