package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.InternalClient;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;
import COM.elrolix.fmeserver.api.IFMEIdentity;
import COM.elrolix.fmeserver.api.IFMEJobRouterManager;
import COM.elrolix.fmeserver.api.IFMEPasswordResetManager;
import COM.elrolix.fmeserver.api.IFMERepositoryManager;
import COM.elrolix.fmeserver.api.IFMEServerConnectionInfo;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.IFMEService;
import COM.elrolix.fmeserver.api.IFMETransformationManager;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMEVersionControlManager;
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

import java.io.File;
import java.util.Map;

/**
 * Stands in for a session with the FME Server core. All sessions of one JVM share one in-memory core, whose
 * state lives in static fields of the managers; a manager that must know the caller gets the session.
 * {@link #init} signs the caller in from the directives (see CONVENTIONS.md, "Stand-in core"):
 * ONLY_CONNECT, the internal key of {@link InternalClient}, USER + PASSWORD, TOKEN, or none (anonymous).
 */
public class StandInSession implements IFMEServerSession {
    static final String ONLY_CONNECT = "ONLY_CONNECT";
    static final String USER = "USER";
    static final String PASSWORD = "PASSWORD";
    static final String TOKEN = "TOKEN";
    /** The user name of anonymous sessions. */
    static final String GUEST = "guest";
    /** The user name of the sessions the server opens itself ({@link InternalClient}). */
    static final String SYSTEM = "system";

    /** Whether the core has started: it starts with the first session once it has its settings. */
    private static boolean started_;

    private String userName_;
    private boolean internal_;

    public StandInSession() {
        start();
    }

    /** Starts the core as an installed server starts: with the folders it keeps repositories and job logs in. */
    private static synchronized void start() {
        Configuration configuration = Configuration.configuration();
        if (started_ || configuration == null) {
            return;
        }
        for (String folder : new String[] { configuration.getOptStringOrDefault(Configuration.PropertyKey.REPOSITORY_HOME, null), configuration.logHome() }) {
            if (folder != null) {
                new File(folder).mkdirs();
            }
        }
        started_ = true;
    }

    /** Where the caller asked to connect; the in-memory core serves every host and port. */
    private record ConnectionInfo(String host, int port, Map<String, String> directives) implements IFMEServerConnectionInfo {
    }

    @Override
    public IFMEServerConnectionInfo createServerConnectionInfo(String host, int port, Map<String, String> directives) {
        return new ConnectionInfo(host, port, directives);
    }

    @Override
    public void init(IFMEServerConnectionInfo connectionInfo, Map<String, String> directives) throws FMEServerException {
        Map<String, String> credential = directives == null ? Map.of() : directives;
        if ("true".equals(credential.get(ONLY_CONNECT))) {
            return;
        }
        if (credential.containsKey(InternalClient.INTERNAL_KEY)) {
            if (!InternalClient.isInternalKey(credential.get(InternalClient.INTERNAL_KEY))) {
                throw new FMEServerException(FMEServerExceptionType.AUTHORIZATION, "Invalid internal key");
            }
            userName_ = SYSTEM;
            internal_ = true;
        } else if (credential.containsKey(USER)) {
            userName_ = StandInSecurityManager.signIn(credential.get(USER), credential.get(PASSWORD));
        } else if (credential.containsKey(TOKEN)) {
            userName_ = StandInSecurityManager.signInWithToken(credential.get(TOKEN));
        } else {
            userName_ = GUEST;
        }
    }

    /** Whether the server itself opened this session. */
    boolean isInternal() {
        return internal_;
    }

    /** The signed-in user's name; a session without one may not act. */
    String requireUser() throws FMEServerException {
        if (userName_ == null) {
            throw new FMEServerException(FMEServerExceptionType.AUTHORIZATION, "The session is not signed in");
        }
        return userName_;
    }

    @Override
    public IFMEIdentity getIdentity() throws FMEServerException {
        String userName = requireUser();
        return () -> userName;
    }

    @Override
    public void close() {
        userName_ = null;
        internal_ = false;
    }

    @Override
    public IFMEService createService() {
        throw new UnsupportedOperationException("IFMEServerSession.createService");
    }

    @Override
    public IFMETransformationRequest createTransformationRequest(String repository, String workspace, String service) {
        return new StandInTransformationRequest(repository, workspace, service);
    }

    @Override
    public IFMEAutomationManager getAutomationManager() {
        return new StandInAutomationManager(this);
    }

    @Override
    public IFMECleanupManager getCleanupManager() {
        return new StandInCleanupManager(this);
    }

    @Override
    public IFMETransformationHealthCheckManager getHealthCheckManager() {
        return new StandInTransformationHealthCheckManager();
    }

    @Override
    public IFMEJobRouterManager getJobRouterManager() {
        return new StandInJobRouterManager(this);
    }

    @Override
    public IFMELicensingManager getLicensingManager() {
        return new StandInLicensingManager(this);
    }

    @Override
    public IFMENamedConnectionManager getNamedConnectionManager() {
        return new StandInNamedConnectionManager();
    }

    @Override
    public IFMENotificationManager getNotificationManager() {
        return new StandInNotificationManager(this);
    }

    @Override
    public IFMEPasswordResetManager getPasswordResetManager() {
        return new StandInPasswordResetManager();
    }

    @Override
    public IFMEProjectManager getProjectManager() {
        return new StandInProjectManager();
    }

    @Override
    public IFMERelayManager getRelayManager() {
        return new StandInRelayManager(this);
    }

    @Override
    public IFMERepositoryManager getRepositoryManager() {
        return new StandInRepositoryManager(this);
    }

    @Override
    public IFMEScheduleManager getScheduleManager() {
        return new StandInScheduleManager(this);
    }

    @Override
    public IFMESecurityManager getSecurityManager() {
        return new StandInSecurityManager(this);
    }

    @Override
    public IFMEServerAppManager getServerAppManager() {
        return new StandInServerAppManager(this);
    }

    @Override
    public IFMETransformationConfigurationManager getTransformationConfigurationManager() {
        return new StandInTransformationConfigurationManager();
    }

    @Override
    public IFMETransformationManager getTransformationManager() {
        return new StandInTransformationManager(this);
    }

    @Override
    public IFMEVersionControlManager getVersionControlManager() {
        return new StandInVersionControlManager();
    }
}
