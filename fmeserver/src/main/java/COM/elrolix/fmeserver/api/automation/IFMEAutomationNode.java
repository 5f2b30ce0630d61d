package COM.elrolix.fmeserver.api.automation;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public interface IFMEAutomationNode {
    enum NodeType { Aggregator, Annotation, Bookmark, Filter, Log, Manual, Merge, Scheduler, Sender, Template, Topic, Trigger, Webhook, Workspace }

    String getDescription();
    boolean getEnabled();
    Collection<String> getEncrypted();
    UUID getId();
    String getName();
    Map<String,String> getParameters();
    List<IFMEAutomationPort> getPorts();
    Map<String,String> getProperties();
    Optional<IFMERetryPolicy> getRetryPolicy();
    IFMEAutomationNode.NodeType getType();
    double getX();
    double getY();
}
