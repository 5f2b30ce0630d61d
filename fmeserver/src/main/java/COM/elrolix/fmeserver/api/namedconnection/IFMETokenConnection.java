package COM.elrolix.fmeserver.api.namedconnection;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.Map;

public interface IFMETokenConnection {
    String getAccessToken();
    Long getExpiryTime();
    String getFamily();
    String getID();
    Map<String,String> getKeyValues();
    String getName();
    String getOwner();
    IFMEWebService getWebService() throws FMEServerException;
    boolean isShareable();
}
