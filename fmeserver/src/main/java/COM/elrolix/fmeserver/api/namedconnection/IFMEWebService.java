package COM.elrolix.fmeserver.api.namedconnection;

import COM.elrolix.fmeserver.api.FMEServerException;

public interface IFMEWebService {
    String getSourceWebServiceName() throws FMEServerException;
}
