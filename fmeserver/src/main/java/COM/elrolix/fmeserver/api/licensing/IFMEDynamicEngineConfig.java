package COM.elrolix.fmeserver.api.licensing;

/**
 * The pay-as-you-go (dynamic engine) licensing of the server.
 */
public interface IFMEDynamicEngineConfig {
    /** Whether the licence lets the server start dynamic engines. */
    boolean isEnabled();

    /** The serial number the dynamic engines' usage is billed to; empty for none. */
    String getSerialNumber();
}
