package COM.elrolix.fmeserver.api;

import java.util.Collection;

/**
 * Named properties grouped in categories.
 */
public interface IFMEPropertyAccessor {
    Collection<IFMEProperty> getAllPropertyObjects(String category);
    Collection<String> getCategories();
    String getProperty(String category, String name);
    IFMEProperty getPropertyObject(String category, String name);
    void removeProperty(String category, String name) throws FMEServerException;
    void setProperty(String category, String name, String value);
}
