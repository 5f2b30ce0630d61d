package COM.elrolix.fmeserver.api.automation;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * A node of an automation's canvas.
 */
public class FMEAutomationNode implements IFMEAutomationNode {
    private final UUID id_;
    private final String name_;
    private final String description_;
    private final NodeType type_;
    private final double x_;
    private final double y_;
    private final boolean enabled_;
    private final List<IFMEAutomationPort> ports_;
    private final Map<String, String> parameters_;
    private final List<String> encrypted_;
    private final Map<String, String> properties_;
    private final IFMERetryPolicy retryPolicy_;

    public FMEAutomationNode(UUID id, String name, String description, NodeType type, double x, double y, boolean enabled,
                             List<IFMEAutomationPort> ports, Map<String, String> parameters, List<String> encrypted,
                             Map<String, String> properties, IFMERetryPolicy retryPolicy) {
        id_ = id;
        name_ = name;
        description_ = description;
        type_ = type;
        x_ = x;
        y_ = y;
        enabled_ = enabled;
        ports_ = ports;
        parameters_ = parameters;
        encrypted_ = encrypted;
        properties_ = properties;
        retryPolicy_ = retryPolicy;
    }

    @Override
    public UUID getId() {
        return id_;
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public String getDescription() {
        return description_;
    }

    @Override
    public NodeType getType() {
        return type_;
    }

    @Override
    public double getX() {
        return x_;
    }

    @Override
    public double getY() {
        return y_;
    }

    @Override
    public boolean getEnabled() {
        return enabled_;
    }

    @Override
    public List<IFMEAutomationPort> getPorts() {
        return ports_;
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters_;
    }

    @Override
    public Collection<String> getEncrypted() {
        return encrypted_;
    }

    @Override
    public Map<String, String> getProperties() {
        return properties_;
    }

    @Override
    public Optional<IFMERetryPolicy> getRetryPolicy() {
        return Optional.ofNullable(retryPolicy_);
    }
}
