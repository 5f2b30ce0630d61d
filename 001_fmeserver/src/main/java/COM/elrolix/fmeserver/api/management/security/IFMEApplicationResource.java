package COM.elrolix.fmeserver.api.management.security;

import COM.elrolix.fmeserver.api.FMEServerException;

public interface IFMEApplicationResource {
    String getOwner() throws FMEServerException;
    void setOwner(String owner) throws FMEServerException;
}
