package COM.elrolix.fmeserver.api.automation;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IFMEAutomationManager {
    enum OwnershipFilter { All, OnlyOwned, OnlyShared }
    enum RunningFilter { All, OnlyRunning, OnlyStopped }

    void addAutomationTag(String tagName) throws FMEServerException;
    void clearAutomationLog(UUID id) throws FMEServerException;
    IFMEAutomation createAutomation(String name, List<String> tags) throws FMEServerException;
    void deleteAutomation(UUID uuid) throws FMEServerException;
    IFMEAutomationStatus enableAutomation(UUID uuid, boolean flag) throws FMEServerException;
    IFMEAutomationLogFileInfo generateAutomationLogFile(UUID id, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, boolean merge) throws FMEServerException;
    IFMEAutomation getAutomation(UUID uuid) throws FMEServerException;
    List<IFMEAutomationEventId> getAutomationEventIds(UUID id) throws FMEServerException;
    IFMEAutomationLog getAutomationLog(UUID id, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, int offset, int limit, boolean merge) throws FMEServerException;
    IFMEAutomationLog getAutomationLog(UUID id, UUID eventId, List<IFMEAutomationLogEntry.Severity> filtered, String sortField, int offset, int limit, boolean merge) throws FMEServerException;
    List<IFMEAutomationMetrics> getAutomationMetrics(UUID id) throws FMEServerException;
    List<String> getAutomationTags() throws FMEServerException;
    List<IFMEAutomation> getAutomations(int offset, int limit, String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter) throws FMEServerException;
    List<IFMEAutomation> getAutomations(int offset, int limit, String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter, String owner) throws FMEServerException;
    IFMEAutomationCanvas getCanvas(UUID uuid) throws FMEServerException;
    SchemaProperties getMessageKeys() throws FMEServerException;
    SchemaProperties getMessageKeys(String type, String value) throws FMEServerException;
    long getNumAutomations(String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter) throws FMEServerException;
    long getNumAutomations(String search, IFMEAutomationManager.OwnershipFilter ownership, IFMEAutomationManager.RunningFilter filter, String owner) throws FMEServerException;
    IFMEAutomationLogStatus getStatus(UUID id) throws FMEServerException;
    String getThumbnail(UUID id) throws FMEServerException;
    void removeAutomationTag(String tagName) throws FMEServerException;
    void triggerAutomationByManual(UUID automationUuid, Map<String,String> payload) throws FMEServerException;
    void triggerAutomationBySchedule(UUID automationUuid, UUID scheduleUuid) throws FMEServerException;
    void triggerAutomationByWebhook(UUID automationId, UUID webhookId, Map<String,String> parameters) throws FMEServerException;
    void updateAutomation(UUID uuid, String name, List<String> tags) throws FMEServerException;
    void updateAutomationHasJsonPrompt(UUID uuid, boolean hasJsonPrompt) throws FMEServerException;
    void updateThumbnail(UUID id, String imageData) throws FMEServerException;
    IFMEAutomationNodeStatus validateAutomationNode(IFMEAutomationNode node, Map<String,String> globals) throws FMEServerException;
    IFMEAutomationNodeStatus validateAutomationNode(IFMEAutomationNode node, Map<String,String> globals, UUID id, String owner) throws FMEServerException;
}
