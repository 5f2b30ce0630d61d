package COM.elrolix.fmeserver.api.management.transformation;

/**
 * The result of a health check of the core.
 */
public interface IFMEHealthInfo {
    enum Type { READY, LIVE }

    boolean isHealthy();
    String getStatus();
}
