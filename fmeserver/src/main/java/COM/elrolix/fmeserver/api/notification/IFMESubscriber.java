package COM.elrolix.fmeserver.api.notification;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;

public interface IFMESubscriber {
    String getName() throws FMEServerException;
    IFMEPropertyAccessor getPropertyAccessor() throws FMEServerException;
}
