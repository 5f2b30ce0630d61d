/*
 * Maps one automation canvas object between the server's node interface and a marshalable REST
 * bean, in both directions. create(IFMEAutomationNode) copies a node into a CanvasNode and turns
 * its ports and optional retry policy into nested Port and Retry beans. original() rebuilds an
 * FMEAutomationNode from a bean and parses the string IDs back into UUIDs through
 * CoreConnection.toUuid. Four convert overloads translate between the bean enums and the server
 * enums by matching constant names. Overloaded private create methods are chosen by argument type,
 * so one name handles node, port and retry conversion in each direction.
 */
package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.automation.FMEAutomationNode;
import COM.elrolix.fmeserver.api.automation.FMEAutomationPort;
import COM.elrolix.fmeserver.api.automation.FMERetryPolicy;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNode;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationPort;
import COM.elrolix.fmeserver.api.automation.IFMERetryPolicy;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

@Marshal(name = "object")
public class CanvasNode
{
    @ApiModelProperty(value = "Object ID", required = true)
    public String id;

    @ApiModelProperty(value = "Object name", required = true)
    public String name;

    /**
     * Starts as an empty string, but create overwrites it with whatever getDescription returns, so
     * only beans filled by other means keep this default.
     */
    @ApiModelProperty("Object description")
    public String description = "";

    @ApiModelProperty(value = "Object type", required = true)
    public ObjectType type;

    @ApiModelProperty(value = "Object position", required = true)
    public Position position;

    @ApiModelProperty(value = "Object enabled state", required = true)
    public boolean enabled;

    @ApiModelProperty(value = "Object ports", required = true)
    public List<Port> ports;

    @ApiModelProperty(value = "Object parameters", required = true)
    public Map<String, String> parameters;

    @ApiModelProperty(value = "Encrypted parameter keys", required = true)
    public List<String> encrypted;

    @ApiModelProperty(value = "Object properties", required = true)
    public Map<String, String> properties;

    @ApiModelProperty("Retry parameters")
    public Retry retry;

    /**
     * Constant names mirror IFMEAutomationNode.NodeType. A new constant needs a case in both type
     * convert methods; otherwise conversion throws IllegalArgumentException.
     */
    enum ObjectType
    {
        Trigger,
        Scheduler,
        Workspace,
        Sender,
        Annotation,
        Bookmark,
        Topic,
        Aggregator,
        Log,
        Filter,
        Webhook,
        Template,
        Manual,
        Merge
    }

    @Marshal(name = "position")
    public static class Position
    {
        @ApiModelProperty(value = "Object's X position in the canvas", required = true)
        public double x;

        @ApiModelProperty(value = "Object's Y position in the canvas", required = true)
        public double y;
    }

    @Marshal(name = "port")
    public static class Port
    {
        @ApiModelProperty(value = "Port ID", required = true)
        public String id;

        @ApiModelProperty(value = "Port name", required = true)
        public String name;

        @ApiModelProperty("Port event keys")
        public Map<String, String> keys;
    }

    @Marshal(name = "retry")
    public static class Retry
    {
        @ApiModelProperty(value = "Retry policy type", required = true)
        public RetryType type;

        /**
         * Counts the first run too. For example, 3 means one initial attempt plus two retries. All
         * settings here are boxed, so create leaves an unset value as null and the null goes back
         * unchanged into FMERetryPolicy.
         */
        @ApiModelProperty("Maximum number of attempts (including initial attempt)")
        public Integer attempts;

        @ApiModelProperty("Seconds to wait between retries")
        public Integer wait;

        @ApiModelProperty("Maximum seconds to wait between retries")
        public Integer maxWait;

        @ApiModelProperty("Exponential backoff multiplier")
        public Double backoff;

        @ApiModelProperty("Percentage randomization")
        public Integer randomFactor;

        /**
         * Mirrors IFMERetryPolicy.PolicyType by name. Both retry convert methods need a case for
         * each constant.
         */
        enum RetryType
        {
            None,
            Default,
            Custom
        }
    }

    /**
     * Package-private. The parameter, encrypted and property collections are copied into a new
     * HashMap or ArrayList, so the bean does not share those containers with the server node.
     */
    static CanvasNode create(IFMEAutomationNode original)
    {
        CanvasNode node = new CanvasNode();
        node.id = original.getId().toString();
        node.name = original.getName();
        node.description = original.getDescription();
        node.type = convert(original.getType());
        node.position = new Position();
        node.position.x = original.getX();
        node.position.y = original.getY();
        node.enabled = original.getEnabled();
        // Each port goes through the private create(IFMEAutomationPort) overload, which is chosen
        // by the stream's element type; port order is kept.
        node.ports = original.getPorts().stream().map(CanvasNode::create).collect(Collectors.toList());
        node.parameters = new HashMap<>(original.getParameters());
        node.encrypted = new ArrayList<>(original.getEncrypted());
        node.properties = new HashMap<>(original.getProperties());
        // An absent retry policy leaves retry null rather than an empty Retry bean, and original()
        // turns null back into no policy.
        node.retry = original.getRetryPolicy().map(CanvasNode::create).orElse(null);
        return node;
    }

    private static Port create(IFMEAutomationPort original)
    {
        Port port = new Port();
        port.id = original.getId().toString();
        port.name = original.getName();
        // An empty event-key map becomes null, so ports without keys carry no keys value; a
        // non-empty map is copied.
        port.keys = original.getEventKeys().isEmpty() ? null : new HashMap<>(original.getEventKeys());
        return port;
    }

    private static Retry create(IFMERetryPolicy original)
    {
        Retry retry = new Retry();
        retry.type = convert(original.getType());
        // Each absent Optional setting becomes null. For example, a policy that has only a maximum
        // attempt count yields attempts set and the other four fields null.
        retry.attempts = original.getMaxAttempts().orElse(null);
        retry.wait = original.getWaitDuration().orElse(null);
        retry.maxWait = original.getMaxWaitDuration().orElse(null);
        retry.backoff = original.getBackoffMultiplier().orElse(null);
        retry.randomFactor = original.getRandomizationFactor().orElse(null);
        return retry;
    }

    /**
     * Reverse of create. It needs ports and position to be non-null because it iterates ports and
     * reads position.x and position.y; retry may be null. FMEServerException from parsing an ID or
     * building a port propagates to the caller.
     */
    public IFMEAutomationNode original() throws FMEServerException
    {
        List<IFMEAutomationPort> ports = new ArrayList<>();

        // Ports are converted first and in list order, so a port ID that fails to parse stops the
        // method before the node's own ID is parsed.
        for (Port port : this.ports)
        {
            ports.add(create(port));
        }

        UUID id = CoreConnection.toUuid(this.id);

        // create(retry) resolves to the Retry overload by its static type, and that overload gives
        // null when no retry is set.
        return new FMEAutomationNode(id, name, description, convert(type), position.x, position.y,
                enabled, ports, parameters, encrypted, properties, create(retry));
    }

    private static IFMEAutomationPort create(Port port) throws FMEServerException
    {
        // keys is passed through as-is and may be null for a port that create built from an empty
        // key map.
        return new FMEAutomationPort(CoreConnection.toUuid(port.id), port.name, port.keys);
    }

    private static IFMERetryPolicy create(Retry retry)
    {
        if (retry == null)
        {
            return null;
        }
        return new FMERetryPolicy(convert(retry.type), retry.attempts, retry.wait, retry.maxWait, retry.backoff, retry.randomFactor);
    }

    /**
     * Switches over the enum with no default. A null type throws NullPointerException at the
     * switch.
     */
    private static IFMEAutomationNode.NodeType convert(ObjectType type)
    {
        switch (type)
        {
        case Trigger:           return IFMEAutomationNode.NodeType.Trigger;
        case Scheduler:         return IFMEAutomationNode.NodeType.Scheduler;
        case Workspace:         return IFMEAutomationNode.NodeType.Workspace;
        case Sender:            return IFMEAutomationNode.NodeType.Sender;
        case Annotation:        return IFMEAutomationNode.NodeType.Annotation;
        case Bookmark:          return IFMEAutomationNode.NodeType.Bookmark;
        case Topic:             return IFMEAutomationNode.NodeType.Topic;
        case Aggregator:        return IFMEAutomationNode.NodeType.Aggregator;
        case Log:               return IFMEAutomationNode.NodeType.Log;
        case Filter:            return IFMEAutomationNode.NodeType.Filter;
        case Webhook:           return IFMEAutomationNode.NodeType.Webhook;
        case Template:          return IFMEAutomationNode.NodeType.Template;
        case Manual:            return IFMEAutomationNode.NodeType.Manual;
        case Merge:             return IFMEAutomationNode.NodeType.Merge;
        }
        // Reached only when a constant has no case above, for example one added to ObjectType
        // without a matching line here.
        throw new IllegalArgumentException();
    }

    /**
     * Inverse of the mapping above. A NodeType constant with no case here falls through to
     * IllegalArgumentException.
     */
    private static ObjectType convert(IFMEAutomationNode.NodeType type)
    {
        switch (type)
        {
        case Trigger:           return ObjectType.Trigger;
        case Scheduler:         return ObjectType.Scheduler;
        case Workspace:         return ObjectType.Workspace;
        case Sender:            return ObjectType.Sender;
        case Annotation:        return ObjectType.Annotation;
        case Bookmark:          return ObjectType.Bookmark;
        case Topic:             return ObjectType.Topic;
        case Aggregator:        return ObjectType.Aggregator;
        case Log:               return ObjectType.Log;
        case Filter:            return ObjectType.Filter;
        case Webhook:           return ObjectType.Webhook;
        case Template:          return ObjectType.Template;
        case Manual:            return ObjectType.Manual;
        case Merge:             return ObjectType.Merge;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same name-for-name rule for the retry policy type. A null type throws NullPointerException
     * at the switch.
     */
    private static IFMERetryPolicy.PolicyType convert(Retry.RetryType type)
    {
        switch (type)
        {
        case None:              return IFMERetryPolicy.PolicyType.None;
        case Default:           return IFMERetryPolicy.PolicyType.Default;
        case Custom:            return IFMERetryPolicy.PolicyType.Custom;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Inverse retry mapping, used by create(IFMERetryPolicy) when a server policy is read into a
     * bean.
     */
    private static Retry.RetryType convert(IFMERetryPolicy.PolicyType type)
    {
        switch (type)
        {
        case None:              return Retry.RetryType.None;
        case Default:           return Retry.RetryType.Default;
        case Custom:            return Retry.RetryType.Custom;
        }
        throw new IllegalArgumentException();
    }
}
