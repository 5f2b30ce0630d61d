package COM.elrolix.fmeserver.api;

import COM.elrolix.fmeserver.api.apps.IFMEServerAppManager;
import COM.elrolix.fmeserver.api.automation.IFMEAutomationManager;
import COM.elrolix.fmeserver.api.cleanup.IFMECleanupManager;
import COM.elrolix.fmeserver.api.licensing.IFMELicensingManager;
import COM.elrolix.fmeserver.api.management.security.IFMESecurityManager;
import COM.elrolix.fmeserver.api.management.transformation.IFMETransformationConfigurationManager;
import COM.elrolix.fmeserver.api.management.transformation.IFMETransformationHealthCheckManager;
import COM.elrolix.fmeserver.api.namedconnection.IFMENamedConnectionManager;
import COM.elrolix.fmeserver.api.notification.IFMENotificationManager;
import COM.elrolix.fmeserver.api.project.IFMEProjectManager;
import COM.elrolix.fmeserver.api.relay.IFMERelayManager;
import COM.elrolix.fmeserver.api.schedule.IFMEScheduleManager;
import java.util.Map;

/**
 * A session with the FME Server core; obtain one with {@link FMEServer#createServerSession()}.
 */
public interface IFMEServerSession extends AutoCloseable {
    IFMEServerConnectionInfo createServerConnectionInfo(String host, int port, Map<String,String> directives) throws FMEServerException;
    IFMEService createService();
    IFMETransformationRequest createTransformationRequest(String repository, String workspace, String service);
    IFMEAutomationManager getAutomationManager();
    IFMECleanupManager getCleanupManager();
    IFMETransformationHealthCheckManager getHealthCheckManager();
    IFMEIdentity getIdentity() throws FMEServerException;
    IFMEJobRouterManager getJobRouterManager();
    IFMELicensingManager getLicensingManager();
    IFMENamedConnectionManager getNamedConnectionManager();
    IFMENotificationManager getNotificationManager();
    IFMEPasswordResetManager getPasswordResetManager();
    IFMEProjectManager getProjectManager();
    IFMERelayManager getRelayManager();
    IFMERepositoryManager getRepositoryManager();
    IFMEScheduleManager getScheduleManager();
    IFMESecurityManager getSecurityManager();
    IFMEServerAppManager getServerAppManager();
    IFMETransformationConfigurationManager getTransformationConfigurationManager();
    IFMETransformationManager getTransformationManager();
    IFMEVersionControlManager getVersionControlManager();
    void init(IFMEServerConnectionInfo connectionInfo, Map<String,String> directives) throws FMEServerException;
    void close() throws FMEServerException;
}
