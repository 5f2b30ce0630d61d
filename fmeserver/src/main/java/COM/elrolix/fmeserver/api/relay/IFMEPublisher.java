package COM.elrolix.fmeserver.api.relay;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;

public interface IFMEPublisher {
    IFMEPropertyAccessor getPropertyAccessor() throws FMEServerException;
}
