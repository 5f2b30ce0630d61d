package COM.elrolix.fmeserver.api.management.security;

import java.util.Date;

public interface IFMEUserToken {
    String getDescription();
    Date getExpirationDate();
    Date getFirstTokenDate();
    boolean getIsEnabled();
    boolean getIsRestricted();
    Date getLastTokenDate();
    String getName();
    String getOwner();
    FMETokenType getTokenType();
}
