package COM.elrolix.fmeserver.api.namedconnection;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEParameter;
import java.util.Collection;

public interface IFMENamedConnectionSchema {
    Collection<IFMEParameter> getParameters() throws FMEServerException;
}
