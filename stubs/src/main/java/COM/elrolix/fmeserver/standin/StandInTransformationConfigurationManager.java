package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.management.transformation.IFMEEngineManagerNodeInfo;
import COM.elrolix.fmeserver.api.management.transformation.IFMEQueueNodeInfo;
import COM.elrolix.fmeserver.api.management.transformation.IFMEQueueNodeStatus;
import COM.elrolix.fmeserver.api.management.transformation.IFMETransformationConfigurationManager;
import java.util.List;

/**
 * Stands in for the FME Server core's transformation configuration manager (in memory). The core has one engine
 * manager node: its own host. A method no job reaches yet throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInTransformationConfigurationManager implements IFMETransformationConfigurationManager {
    @Override
    public void addQueueNode(IFMEQueueNodeInfo mutableQueueNode) {
        throw new UnsupportedOperationException("IFMETransformationConfigurationManager.addQueueNode");
    }

    @Override
    public List<IFMEEngineManagerNodeInfo> getEngineManagerNodes() {
        String host = Configuration.configuration().host();
        return List.of(() -> host);
    }

    @Override
    public IFMEQueueNodeInfo getQueueNode(String host) {
        throw new UnsupportedOperationException("IFMETransformationConfigurationManager.getQueueNode");
    }

    @Override
    public List<IFMEQueueNodeInfo> getQueueNodes() {
        throw new UnsupportedOperationException("IFMETransformationConfigurationManager.getQueueNodes");
    }

    @Override
    public void removeQueueNode(String host) {
        throw new UnsupportedOperationException("IFMETransformationConfigurationManager.removeQueueNode");
    }

    @Override
    public IFMEQueueNodeStatus testQueueNode(IFMEQueueNodeInfo mutableQueueNode) {
        throw new UnsupportedOperationException("IFMETransformationConfigurationManager.testQueueNode");
    }
}
