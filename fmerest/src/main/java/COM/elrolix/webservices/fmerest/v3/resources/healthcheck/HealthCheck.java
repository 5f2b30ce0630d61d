package COM.elrolix.webservices.fmerest.v3.resources.healthcheck;

import COM.elrolix.fmeserver.api.FMEServer;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerConnectionInfo;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.fmeserver.api.management.transformation.IFMEHealthInfo;
import COM.elrolix.fmeserver.messages.IFMEServerInternalConstants;
import COM.elrolix.utility.MessageLogger;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.IFMERestV3Constants;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.EndpointConfiguration;
import COM.elrolix.webservices.fmerest.v3.resources.healthcheck.beans.HealthCheckType;
import COM.elrolix.webservices.fmerest.v3.resources.healthcheck.beans.HealthInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Performs FME Server health checks and caches the latest result.
 *
 */
public class HealthCheck {
    /**
     * The current health of FME Server
     */
    private HealthInfo health_;

    /**
     * The time at which the current health result will expire
     */
    private long healthExpiry_ = 0;

    /**
     * Time in which the current health result should remain valid before needing to perform another API call
     */
    private static final long kHealthExpiryInMilliseconds = 1000;

    /**
     * If true, then there is a health check in place, so don't create another health check.
     * Return the current health result.
     */
    private boolean healthCheckInProgress_ = false;

    /**
     * If a health check does not return by this time, then assume
     * the API server is too busy to respond and unhealthy.
     */
    private long healthCheckTransactionTimeout_ = 0;

    /**
     * The time to wait for a health check to return.  If a health check does not return by this time, then assume
     * the API server is too busy to respond and unhealthy.
     */
    private static final long kHealthCheckTimeoutInMilliseconds = 6000;

    /**
     * Localized message logger
     */
    private final MessageLogger messageLogger_;

    /**
     * Constructor
     */
    public HealthCheck(MessageLogger messageLogger)
    {
        messageLogger_ = messageLogger;

        // initialize with unhealthy result as a safeguard
        String status = messageLogger_.getMessageResourceString(IFMEServerInternalConstants.kResTxMgrHealthStatusUnavailable);
        health_ = new HealthInfo(false, status);
    }

    /**
     * Returns the current health of FME Server.
     */
    public HealthInfo getHealthInfo(HealthCheckType healthCheckType)
    {
        long now = System.currentTimeMillis();

        // The current health result is still valid, so return the result
        if (now < healthExpiry_) {
            return health_;
        }

        // There is currently a health check in place.  If it has not timed out,
        // then return the current health result.  If it has timed out, then return
        // a health result saying that we are unhealthy
        if (healthCheckInProgress_) {
            return (now > healthCheckTransactionTimeout_) ? new HealthInfo(false, messageLogger_.getMessageResourceString(IFMEServerInternalConstants.kResTxMgrHealthStatusUnavailable))
                    : health_;
        }

        // perform a new health check
        checkHealth(healthCheckType, now);
        return health_;
    }

    private synchronized void checkHealth(HealthCheckType healthCheckType, final long currentTimeMillis)
    {
        // we only run 1 health check at a time
        healthCheckInProgress_ = true;
        healthCheckTransactionTimeout_ = currentTimeMillis + kHealthCheckTimeoutInMilliseconds;

        try {
            // invoke the back-end API to perform the health check
            switch (healthCheckType) {
                case READY:
                    checkBackendHealth(IFMEHealthInfo.Type.READY);
                    break;
                case LIVE:
                    checkBackendHealth(IFMEHealthInfo.Type.LIVE);
                    break;
                default:
                    checkCoreSocketConnect();
                    break;
            }
        }
        catch (FMEServerException e) {
            // the health check call failed, so return a generic unhealthy level of health status
            String status = getHealthCheckErrorMessage(healthCheckType, e);
            messageLogger_.inform(status);
            HealthInfo healthInfo = new HealthInfo(false/*isHealthy*/, status);
            setHealth(healthInfo);
        }
        finally {
            healthCheckInProgress_ = false;
        }
    }

    private void checkBackendHealth(IFMEHealthInfo.Type healthCheckType) throws FMEServerException
    {
        EndpointConfiguration.Endpoint coreEndpoint = Application.getSingleton().endpoints.core;
        AnonymousCoreConnection conn = (AnonymousCoreConnection)Application.getSingleton().factory.createInternal(coreEndpoint);
        HealthInfo healthInfo = new HealthInfo(conn.getHealthInfo(healthCheckType));
        setHealth(healthInfo);
    }

    private void checkCoreSocketConnect() throws FMEServerException
    {
        Application app = Application.getSingleton();
        try(IFMEServerSession serverSession = FMEServer.createServerSession()) {
            // only connect to the core
            Map<String, String> directives = new HashMap<String, String>();
            directives.put("ONLY_CONNECT", "true");
            IFMEServerConnectionInfo connectionInfo = serverSession.createServerConnectionInfo(app.host, app.endpoints.core.port, directives);
            serverSession.init(connectionInfo, directives);

            // report a healthy result
            HealthInfo healthInfo = new HealthInfo(true/*isHealthy*/, "ok");
            setHealth(healthInfo);
        }
    }

    private String getHealthCheckErrorMessage(HealthCheckType healthCheckType, FMEServerException e)
    {
        switch (healthCheckType) {
            case READY:
                return messageLogger_.getMessageResourceString(IFMERestV3Constants.kResReadinessHealthCheckError, new Object[] { e.getLocalizedMessage() });
            case LIVE:
                return messageLogger_.getMessageResourceString(IFMERestV3Constants.kResLivenessHealthCheckError, new Object[] { e.getLocalizedMessage() });
            default:
                return messageLogger_.getMessageResourceString(IFMERestV3Constants.kResSimpleHealthCheckError, new Object[] { e.getLocalizedMessage() });
        }
    }

    private void setHealth(HealthInfo health)
    {
        health_ = health;
        healthExpiry_ = System.currentTimeMillis() + kHealthExpiryInMilliseconds;
    }
}
