package COM.elrolix.webservices.fmerest.v3.resources.healthcheck.beans;

/**
 * Each constant selects the probe Application.getHealthInfo runs.
 */
public enum HealthCheckType {
    READY, // health check if ready to process jobs
    LIVE, // health check if responsive
    SIMPLE // health check by connecting to the core socket
}
