package COM.elrolix.fmeserver.api;

/**
 * One property of an {@link IFMEPropertyAccessor}: a name, a value and named attributes.
 */
public interface IFMEProperty {
    String getAttribute(String name);
    String getName();
    String getValue();
    void setAttribute(String name, String value);
}
