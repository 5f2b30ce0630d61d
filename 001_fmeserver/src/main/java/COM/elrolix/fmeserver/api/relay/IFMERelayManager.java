package COM.elrolix.fmeserver.api.relay;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.List;

public interface IFMERelayManager {
    IFMEPublication createPublication(String name, String type, List<String> topics) throws FMEServerException;
    IFMEPublisher getPublisher(String type) throws FMEServerException;
}
