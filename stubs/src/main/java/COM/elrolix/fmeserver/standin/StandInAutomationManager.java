package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.automation.IFMEAutomation;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationCanvas;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationEventId;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLog;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogEntry;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogFileInfo;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationLogStatus;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationManager;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationMetrics;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNode;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationNodeStatus;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationStatus;
import COM.elrolix.fmeserver.api.automation.SchemaProperties;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the FME Server core's automation manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInAutomationManager implements IFMEAutomationManager {
    private final StandInSession session_;

    StandInAutomationManager(StandInSession session) {
        session_ = session;
    }

    @Override
    public void addAutomationTag(String tagName) {
        throw new UnsupportedOperationException("IFMEAutomationManager.addAutomationTag");
    }

    @Override
    public void clearAutomationLog(UUID id) {
        throw new UnsupportedOperationException("IFMEAutomationManager.clearAutomationLog");
    }

    @Override
    public IFMEAutomation createAutomation(String name, List<String> tags) {
        throw new UnsupportedOperationException("IFMEAutomationManager.createAutomation");
    }

    @Override
    public void deleteAutomation(UUID uuid) {
        throw new UnsupportedOperationException("IFMEAutomationManager.deleteAutomation");
    }

    @Override
    public IFMEAutomationStatus enableAutomation(UUID uuid, boolean flag) {
        throw new UnsupportedOperationException("IFMEAutomationManager.enableAutomation");
    }

    @Override
    public IFMEAutomationLogFileInfo generateAutomationLogFile(UUID id, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, boolean merge) {
        throw new UnsupportedOperationException("IFMEAutomationManager.generateAutomationLogFile");
    }

    @Override
    public IFMEAutomation getAutomation(UUID uuid) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomation");
    }

    @Override
    public List<IFMEAutomationEventId> getAutomationEventIds(UUID id) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomationEventIds");
    }

    @Override
    public IFMEAutomationLog getAutomationLog(UUID id, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, int offset, int limit, boolean merge) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomationLog");
    }

    @Override
    public IFMEAutomationLog getAutomationLog(UUID id, UUID eventId, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, int offset, int limit, boolean merge) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomationLog");
    }

    @Override
    public List<IFMEAutomationMetrics> getAutomationMetrics(UUID id) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomationMetrics");
    }

    @Override
    public List<String> getAutomationTags() {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomationTags");
    }

    @Override
    public List<IFMEAutomation> getAutomations(int offset, int limit, String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getAutomations");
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
    public long getNumAutomations(String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getNumAutomations");
    }

    @Override
    public long getNumAutomations(String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter, String owner) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getNumAutomations");
    }

    @Override
    public IFMEAutomationLogStatus getStatus(UUID id) {
        throw new UnsupportedOperationException("IFMEAutomationManager.getStatus");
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
    public void triggerAutomationByManual(UUID automationUuid, Map<String,String> payload) {
        throw new UnsupportedOperationException("IFMEAutomationManager.triggerAutomationByManual");
    }

    @Override
    public void triggerAutomationBySchedule(UUID automationUuid, UUID scheduleUuid) {
        throw new UnsupportedOperationException("IFMEAutomationManager.triggerAutomationBySchedule");
    }

    @Override
    public void triggerAutomationByWebhook(UUID automationId, UUID webhookId, Map<String,String> parameters) {
        throw new UnsupportedOperationException("IFMEAutomationManager.triggerAutomationByWebhook");
    }

    @Override
    public void updateAutomation(UUID uuid, String name, List<String> tags) {
        throw new UnsupportedOperationException("IFMEAutomationManager.updateAutomation");
    }

    @Override
    public void updateAutomationHasJsonPrompt(UUID uuid, boolean hasJsonPrompt) {
        throw new UnsupportedOperationException("IFMEAutomationManager.updateAutomationHasJsonPrompt");
    }

    @Override
    public void updateThumbnail(UUID id, String imageData) {
        throw new UnsupportedOperationException("IFMEAutomationManager.updateThumbnail");
    }

    @Override
    public IFMEAutomationNodeStatus validateAutomationNode(IFMEAutomationNode node, Map<String,String> globals) {
        throw new UnsupportedOperationException("IFMEAutomationManager.validateAutomationNode");
    }

    @Override
    public IFMEAutomationNodeStatus validateAutomationNode(IFMEAutomationNode node, Map<String,String> globals, UUID id, String owner) {
        throw new UnsupportedOperationException("IFMEAutomationManager.validateAutomationNode");
    }
}
