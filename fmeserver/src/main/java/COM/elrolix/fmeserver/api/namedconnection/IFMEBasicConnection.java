package COM.elrolix.fmeserver.api.namedconnection;

import COM.elrolix.fmeserver.api.FMEServerException;

public interface IFMEBasicConnection {
    FMEHTTPAuthMethod getAuthenticationMethod();
    String getFamily();
    String getID();
    String getName();
    String getOwner();
    String getPassword();
    String getUserName();
    IFMEWebService getWebService() throws FMEServerException;
    boolean isShareable();
}
