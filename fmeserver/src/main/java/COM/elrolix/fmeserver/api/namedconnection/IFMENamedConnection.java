package COM.elrolix.fmeserver.api.namedconnection;

import COM.elrolix.fmeserver.api.FMEServerException;

public interface IFMENamedConnection {
    String getFamily() throws FMEServerException;
}
