package COM.elrolix.fmeserver.api.namedconnection;

import COM.elrolix.fmeserver.api.FMEServerException;

public interface IFMEOAuthV1Connection {
    String getAccessToken();
    String getAccessTokenSecret();
    String getFamily();
    String getID();
    String getName();
    String getOwner();
    IFMEWebService getWebService() throws FMEServerException;
    boolean isShareable();
}
