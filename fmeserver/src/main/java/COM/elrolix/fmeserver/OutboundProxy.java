package COM.elrolix.fmeserver;

import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;

import java.io.IOException;

/**
 * The proxy of the server's outbound HTTP requests: the one the settings HTTP_PROXY_HOST and HTTP_PROXY_PORT name.
 * Loopback hosts are reached directly.
 */
public final class OutboundProxy {
    private OutboundProxy() {
    }

    /** The proxy of the settings (no host when they name none). */
    public static IFMEProxyConfig configured() {
        Configuration settings = Configuration.configuration();
        String host = settings == null ? null : settings.getOptStringOrDefault(Configuration.PropertyKey.HTTP_PROXY_HOST, null);
        int port = settings == null ? 0 : (int) settings.getOptLongOrDefault(Configuration.PropertyKey.HTTP_PROXY_PORT, 3128);
        return new IFMEProxyConfig() {
            @Override
            public String getHost() {
                return host;
            }

            @Override
            public int getPort() {
                return port;
            }
        };
    }

    /**
     * The proxy to reach this host through, or null for a loopback host (reached directly).
     *
     * @throws IOException the settings name no proxy
     */
    public static IFMEProxyConfig forHost(String host) throws IOException {
        if (host != null && host.matches("localhost|127\\.\\d+\\.\\d+\\.\\d+|\\[?::1\\]?")) {
            return null;
        }
        IFMEProxyConfig proxy = configured();
        if (proxy.getHost() == null) {
            throw new IOException("no proxy is set for hosts other than loopback");
        }
        return proxy;
    }
}
