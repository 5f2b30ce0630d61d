package COM.elrolix.fmeserver.api.configuration;

/**
 * The proxy the server sends its outbound HTTP requests through.
 */
public interface IFMEProxyConfig {
    /** The proxy's host; null for none. */
    String getHost();

    int getPort();
}
