package COM.elrolix.fmeserver.api.namedconnection;

import java.util.Map;

public interface IFMEDatabaseConnection {
    String getName();
    String getFamily();
    String getID();
    String getOwner();
    boolean isShareable();
    Map<String,String> getNameValues();
}
