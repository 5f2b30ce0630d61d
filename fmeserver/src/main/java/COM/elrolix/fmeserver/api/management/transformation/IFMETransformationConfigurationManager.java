package COM.elrolix.fmeserver.api.management.transformation;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.List;

public interface IFMETransformationConfigurationManager {
    void addQueueNode(IFMEQueueNodeInfo mutableQueueNode) throws FMEServerException;
    List<IFMEEngineManagerNodeInfo> getEngineManagerNodes() throws FMEServerException;
    IFMEQueueNodeInfo getQueueNode(String host) throws FMEServerException;
    List<IFMEQueueNodeInfo> getQueueNodes() throws FMEServerException;
    void removeQueueNode(String host) throws FMEServerException;
    IFMEQueueNodeStatus testQueueNode(IFMEQueueNodeInfo mutableQueueNode) throws FMEServerException;
}
