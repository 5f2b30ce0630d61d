package COM.elrolix.fmeserver.api.apps;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.Date;
import java.util.UUID;

public interface IFMEServerApp {
    enum FileType { BANNER, FOOTER, FOOTERBANNER, HEADINGIMAGE, ICON }

    String getDescription();
    Date getExpirationDate();
    boolean getIsEnabled();
    Date getLastSaveDate();
    String getLastSaveUser();
    String getName();
    String getOwner() throws FMEServerException;
    String getRepository();
    String getService();
    IFMEServerAppStyling getStyling();
    String getToken();
    UUID getTokenID();
    String getWorkspace();
    boolean isShareable();
    boolean requireAuthentication();
    boolean runImmediately();
}
