package COM.elrolix.fmeserver.api.configuration;

public interface IFMEProxyConfig {
}
