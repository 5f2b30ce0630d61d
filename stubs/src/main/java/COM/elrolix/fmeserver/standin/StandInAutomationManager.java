package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.automation.IFMEAutomation;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationCanvas;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationEventId;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLog;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogEntry;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogEntry.Severity;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogFileInfo;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogStatus;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationManager;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationMetrics;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNode;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNode.NodeType;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNodeStatus;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationPort;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationStatus;
import COM.elrolix.fmeserver.api.automation.SchemaProperties;
import COM.elrolix.utility.ds.FormattedDate;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for the FME Server core's automation manager (in memory). It keeps the workflows by id: name, tags,
 * owner, enabled state, components, log, events and statistics. Nothing in this build edits a workflow's canvas,
 * so a node validated for a workflow (with the workflow's id) becomes its component, replacing the one of the same
 * id; the canvas holds no links between components. A workflow starts only if it has components. A trigger
 * (webhook, Manual, Scheduler node) of an enabled workflow runs at once: it records an event, logs the trigger node
 * and the message it received, and, as no component is linked to the trigger's output, logs that the event ended
 * there. Every signed-in user sees every workflow ("owned": the caller's, "shared": another's); a webhook needs no
 * sign-in. The log file is written to the system shared resource. A method no job reaches yet throws
 * {@link UnsupportedOperationException}.
 */
public class StandInAutomationManager implements IFMEAutomationManager {
    /** The shared resource (a setting naming its folder) the log files are written to. */
    private static final String kSystemResource = Configuration.PropertyKey.FME_SHAREDRESOURCE_SYSTEM.name();

    /** The workflows by id, in the order they were created. */
    private static final Map<UUID, Workflow> workflows_ = new LinkedHashMap<>();

    private final StandInSession session_;

    private record Automation(Date getDateCreated, Date getDateUpdated, boolean getHasJsonPrompt, boolean getHasManualTrigger,
            UUID getId, boolean getIsEnabled, String getName, String getOwner, List<String> getTags) implements IFMEAutomation {
    }

    private record Status(IFMEAutomationStatus.Type getType, Collection<String> getMessages) implements IFMEAutomationStatus {
    }

    private record LogStatus(boolean isEnabled, long getErrors, long getWarnings) implements IFMEAutomationLogStatus {
    }

    private record NodeStatus(boolean isValid, List<String> getMessages) implements IFMEAutomationNodeStatus {
    }

    private record Entry(long getLineNumber, String getMessage, Severity getSeverity, Date getTime, UUID eventId)
            implements IFMEAutomationLogEntry {
    }

    private record Event(UUID getEventId, Date getTime) implements IFMEAutomationEventId {
    }

    private record Log(List<IFMEAutomationLogEntry> getEntries, long getTotalCount) implements IFMEAutomationLog {
    }

    private record LogFile(String getResource, String getPath, String getName, long getSize) implements IFMEAutomationLogFileInfo {
    }

    private record Metrics(UUID getNodeId, long getTotalRuns, double getAvgElapsedTime, double getAvgCpuTime, double getAvgCpuPct,
            double getAvgPeakMemUsage) implements IFMEAutomationMetrics {
    }

    /** A workflow and what happened to it. */
    private static class Workflow {
        final UUID id_ = UUID.randomUUID();
        final String owner_;
        final Date created_ = new Date();
        Date updated_ = created_;
        String name_;
        List<String> tags_;
        boolean enabled_;
        boolean hasJsonPrompt_;
        /** The components, by id. */
        final Map<UUID, IFMEAutomationNode> nodes_ = new LinkedHashMap<>();
        final List<Entry> log_ = new ArrayList<>();
        /** The line of the log's entry of the last start (1: never started since the log began). */
        long sinceLine_ = 1;
        final List<Event> events_ = new ArrayList<>();
        /** Per component: runs, and the elapsed seconds, CPU seconds and memory in use (bytes) summed over them. */
        final Map<UUID, double[]> runs_ = new LinkedHashMap<>();

        Workflow(String owner) {
            owner_ = owner;
        }

        Entry log(Severity severity, UUID eventId, String message) {
            Entry entry = new Entry(log_.size() + 1, message, severity, new Date(), eventId);
            log_.add(entry);
            return entry;
        }

        IFMEAutomation copy() {
            boolean manual = nodes_.values().stream().anyMatch(node -> node.getType() == NodeType.Manual);
            return new Automation(created_, updated_, hasJsonPrompt_, manual, id_, enabled_, name_, owner_, new ArrayList<>(tags_));
        }
    }

    StandInAutomationManager(StandInSession session) {
        session_ = session;
    }

    /** The workflow of that id (the caller holds the lock of {@link #workflows_}). */
    private static Workflow find(UUID id) throws FMEServerException {
        Workflow workflow = workflows_.get(id);
        if (workflow == null) {
            throw new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The workflow " + id + " does not exist");
        }
        return workflow;
    }

    /** Gives the workflow its name and tags: a name is required, a tag may not be blank. */
    private static void describe(Workflow workflow, String name, List<String> tags) throws FMEServerException {
        if (name == null || name.isBlank()) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "A workflow needs a name");
        }
        List<String> given = tags == null ? List.of() : tags;
        for (String tag : given) {
            if (tag == null || tag.isBlank()) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "Invalid tag \"" + tag + "\"");
            }
        }
        workflow.name_ = name;
        workflow.tags_ = new ArrayList<>(given);
        workflow.updated_ = new Date();
    }

    @Override
    public void addAutomationTag(String tagName) {
        throw new UnsupportedOperationException("IFMEAutomationManager.addAutomationTag");
    }

    /** Empties the log and its events. */
    @Override
    public void clearAutomationLog(UUID id) throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            Workflow workflow = find(id);
            workflow.log_.clear();
            workflow.events_.clear();
            workflow.sinceLine_ = 1;
        }
    }

    @Override
    public IFMEAutomation createAutomation(String name, List<String> tags) throws FMEServerException {
        Workflow workflow = new Workflow(session_.requireUser());
        describe(workflow, name, tags);
        synchronized (workflows_) {
            workflows_.put(workflow.id_, workflow);
            return workflow.copy();
        }
    }

    @Override
    public void deleteAutomation(UUID uuid) throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            workflows_.remove(find(uuid).id_);
        }
    }

    /** Starts (logged; the log's entries "since enable" begin there) or stops the workflow; one without components stays stopped. */
    @Override
    public IFMEAutomationStatus enableAutomation(UUID uuid, boolean flag) throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            Workflow workflow = find(uuid);
            if (flag && workflow.nodes_.isEmpty()) {
                return new Status(IFMEAutomationStatus.Type.Disabled, List.of("The workflow has no components to start"));
            }
            workflow.enabled_ = flag;
            Entry entry = workflow.log(Severity.Inform, null, flag ? "Workflow started" : "Workflow stopped");
            if (flag) {
                workflow.sinceLine_ = entry.getLineNumber();
            }
            return new Status(flag ? IFMEAutomationStatus.Type.Enabled : IFMEAutomationStatus.Type.Disabled, List.of());
        }
    }

    /** Writes the selected entries, one a line (time | severity | message), to the system shared resource. */
    @Override
    public IFMEAutomationLogFileInfo generateAutomationLogFile(UUID id, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, boolean merge)
            throws FMEServerException {
        session_.requireUser();
        String path = "/automations/" + id + ".log";
        synchronized (workflows_) {
            StringBuilder text = new StringBuilder();
            for (Entry entry : entries(find(id), null, filtered, sortField, merge)) {
                text.append(FormattedDate.formatDateOutput(entry.getTime())).append(" | ").append(entry.getSeverity())
                        .append(" | ").append(entry.getMessage()).append('\n');
            }
            if (text.length() == 0) {
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The log file is empty");
            }
            byte[] content = text.toString().getBytes(StandardCharsets.UTF_8);
            StandInServerAppManager.write(kSystemResource, path, content);
            return new LogFile(kSystemResource, path, id + ".log", content.length);
        }
    }

    @Override
    public IFMEAutomation getAutomation(UUID uuid) throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            return find(uuid).copy();
        }
    }

    @Override
    public List<IFMEAutomationEventId> getAutomationEventIds(UUID id) throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            return new ArrayList<>(find(id).events_);
        }
    }

    @Override
    public IFMEAutomationLog getAutomationLog(UUID id, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, int offset, int limit, boolean merge)
            throws FMEServerException {
        return getAutomationLog(id, null, filtered, sortField, offset, limit, merge);
    }

    @Override
    public IFMEAutomationLog getAutomationLog(UUID id, UUID eventId, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, int offset, int limit, boolean merge)
            throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            List<Entry> entries = entries(find(id), eventId, filtered, sortField, merge);
            return new Log(new ArrayList<>(StandInNotificationManager.page(entries, offset, limit)), entries.size());
        }
    }

    /**
     * The entries of the event (null: all), of the severities (none: all), since the last start if asked, in time
     * order ("-time": latest first; entries are logged in time order, so the line gives it).
     */
    private static List<Entry> entries(Workflow workflow, UUID eventId, List<Severity> filtered, String sortField, boolean sinceEnable) {
        Comparator<Entry> order = Comparator.comparingLong(Entry::getLineNumber);
        return workflow.log_.stream()
                .filter(entry -> eventId == null || eventId.equals(entry.eventId()))
                .filter(entry -> filtered.isEmpty() || filtered.contains(entry.getSeverity()))
                .filter(entry -> !sinceEnable || entry.getLineNumber() >= workflow.sinceLine_)
                .sorted(sortField != null && sortField.startsWith("-") ? order.reversed() : order)
                .collect(Collectors.toList());
    }

    /** Per component that ran: its runs and their averages. */
    @Override
    public List<IFMEAutomationMetrics> getAutomationMetrics(UUID id) throws FMEServerException {
        session_.requireUser();
        List<IFMEAutomationMetrics> metrics = new ArrayList<>();
        synchronized (workflows_) {
            for (Map.Entry<UUID, double[]> node : find(id).runs_.entrySet()) {
                double[] runs = node.getValue();
                metrics.add(new Metrics(node.getKey(), (long) runs[0], runs[1] / runs[0], runs[2] / runs[0],
                        runs[1] > 0 ? 100 * runs[2] / runs[1] : 0, runs[3] / runs[0]));
            }
        }
        return metrics;
    }

    @Override
    public List<String> getAutomationTags() {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomationTags");
    }

    /** The workflows with the tag (search; null: any), of the ownership and running state asked for. */
    @Override
    public List<IFMEAutomation> getAutomations(int offset, int limit, String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter)
            throws FMEServerException {
        String caller = session_.requireUser();
        synchronized (workflows_) {
            return StandInNotificationManager.page(select(caller, search, ownership, filter), offset, limit).stream().map(Workflow::copy).collect(Collectors.toList());
        }
    }

    private static List<Workflow> select(String caller, String tag, OwnershipFilter ownership, RunningFilter filter) {
        return workflows_.values().stream()
                .filter(workflow -> tag == null || workflow.tags_.contains(tag))
                .filter(workflow -> ownership == OwnershipFilter.All || caller.equals(workflow.owner_) == (ownership == OwnershipFilter.OnlyOwned))
                .filter(workflow -> filter == RunningFilter.All || workflow.enabled_ == (filter == RunningFilter.OnlyRunning))
                .collect(Collectors.toList());
    }

    @Override
    public List<IFMEAutomation> getAutomations(int offset, int limit, String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter, String owner) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomations");
    }

    @Override
    public IFMEAutomationCanvas getCanvas(UUID uuid) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getCanvas");
    }

    @Override
    public SchemaProperties getMessageKeys() {
        throw new UnsupportedOperationException("IFMEAutomationManager.getMessageKeys");
    }

    @Override
    public SchemaProperties getMessageKeys(String type, String value) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getMessageKeys");
    }

    @Override
    public long getNumAutomations(String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter)
            throws FMEServerException {
        String caller = session_.requireUser();
        synchronized (workflows_) {
            return select(caller, search, ownership, filter).size();
        }
    }

    @Override
    public long getNumAutomations(String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter, String owner) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getNumAutomations");
    }

    /** Whether the workflow runs, and the errors and warnings logged since it last started. */
    @Override
    public IFMEAutomationLogStatus getStatus(UUID id) throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            Workflow workflow = find(id);
            List<Entry> since = entries(workflow, null, List.of(), null, true);
            return new LogStatus(workflow.enabled_, since.stream().filter(entry -> entry.getSeverity() == Severity.Error).count(),
                    since.stream().filter(entry -> entry.getSeverity() == Severity.Warn).count());
        }
    }

    @Override
    public String getThumbnail(UUID id) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getThumbnail");
    }

    @Override
    public void removeAutomationTag(String tagName) {
        throw new UnsupportedOperationException("IFMEAutomationManager.removeAutomationTag");
    }

    @Override
    public void triggerAutomationByManual(UUID automationUuid, Map<String,String> payload) throws FMEServerException {
        session_.requireUser();
        run(automationUuid, node -> node.getType() == NodeType.Manual, "Manual trigger", payload);
    }

    @Override
    public void triggerAutomationBySchedule(UUID automationUuid, UUID scheduleUuid) throws FMEServerException {
        session_.requireUser();
        run(automationUuid, node -> node.getType() == NodeType.Scheduler && node.getId().equals(scheduleUuid),
                "Scheduler " + scheduleUuid, Map.of());
    }

    /** A webhook's caller need not sign in: knowing the ids is enough. */
    @Override
    public void triggerAutomationByWebhook(UUID automationId, UUID webhookId, Map<String,String> parameters) throws FMEServerException {
        run(automationId, node -> node.getType() == NodeType.Webhook && node.getId().equals(webhookId), "Webhook " + webhookId, parameters);
    }

    /**
     * Runs the workflow's trigger node: records an event and logs it, with the message, then the end of the event
     * (no component is linked to the trigger's output port). The trigger of a disabled workflow is refused and logged.
     */
    private static void run(UUID automationId, Predicate<IFMEAutomationNode> trigger, String what, Map<String, String> message)
            throws FMEServerException {
        synchronized (workflows_) {
            Workflow workflow = find(automationId);
            IFMEAutomationNode node = workflow.nodes_.values().stream().filter(trigger).findFirst().orElseThrow(
                    () -> new FMEServerException(FMEServerExceptionType.NOT_FOUND, "The workflow " + automationId + " has no " + what));
            if (!workflow.enabled_) {
                workflow.log(Severity.Error, null, node.getType() + " '" + node.getName() + "' was triggered, but the workflow is disabled");
                throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, "The workflow " + automationId + " is disabled");
            }
            long start = System.nanoTime();
            long cpu = ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime();
            Event event = new Event(UUID.randomUUID(), new Date());
            workflow.events_.add(event);
            workflow.log(Severity.Inform, event.getEventId(), node.getType() + " '" + node.getName() + "' started event " + event.getEventId());
            if (!message.isEmpty()) {
                workflow.log(Severity.Inform, event.getEventId(), "Message: " + message);
            }
            List<IFMEAutomationPort> ports = node.getPorts();
            workflow.log(Severity.Warn, event.getEventId(), ports.isEmpty() ? "'" + node.getName() + "' has no output port: the event ended there"
                    : "No component is linked to port '" + ports.get(0).getName() + "' of '" + node.getName() + "': the event ended there");
            double[] runs = workflow.runs_.computeIfAbsent(node.getId(), id -> new double[4]);
            runs[0]++;
            runs[1] += (System.nanoTime() - start) / 1e9;
            runs[2] += (ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime() - cpu) / 1e9;
            runs[3] += Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        }
    }

    @Override
    public void updateAutomation(UUID uuid, String name, List<String> tags) throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            describe(find(uuid), name, tags);
        }
    }

    @Override
    public void updateAutomationHasJsonPrompt(UUID uuid, boolean hasJsonPrompt) throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            Workflow workflow = find(uuid);
            workflow.hasJsonPrompt_ = hasJsonPrompt;
            workflow.updated_ = new Date();
        }
    }

    @Override
    public void updateThumbnail(UUID id, String imageData) {
        throw new UnsupportedOperationException("IFMEAutomationManager.updateThumbnail");
    }

    @Override
    public IFMEAutomationNodeStatus validateAutomationNode(IFMEAutomationNode node, Map<String,String> globals) throws FMEServerException {
        session_.requireUser();
        List<String> problems = problems(node, null);
        return new NodeStatus(problems.isEmpty(), problems);
    }

    /** Validates the node as a component of the workflow; a valid one becomes (or replaces) that component. */
    @Override
    public IFMEAutomationNodeStatus validateAutomationNode(IFMEAutomationNode node, Map<String,String> globals, UUID id, String owner)
            throws FMEServerException {
        session_.requireUser();
        synchronized (workflows_) {
            Workflow workflow = find(id);
            List<String> problems = problems(node, workflow);
            if (problems.isEmpty()) {
                workflow.nodes_.put(node.getId(), node);
                workflow.updated_ = new Date();
            }
            return new NodeStatus(problems.isEmpty(), problems);
        }
    }

    /** What is wrong with the node: it needs a name, so does each port; a workflow has at most one Manual trigger. */
    private static List<String> problems(IFMEAutomationNode node, Workflow workflow) {
        List<String> problems = new ArrayList<>();
        if (node.getName() == null || node.getName().isBlank()) {
            problems.add("The node has no name");
        }
        for (IFMEAutomationPort port : node.getPorts()) {
            if (port.getName() == null || port.getName().isBlank()) {
                problems.add("The port " + port.getId() + " has no name");
            }
        }
        if (workflow != null && node.getType() == NodeType.Manual && workflow.nodes_.values().stream()
                .anyMatch(other -> other.getType() == NodeType.Manual && !other.getId().equals(node.getId()))) {
            problems.add("The workflow already has a Manual trigger");
        }
        return problems;
    }
}
