package COM.elrolix.fmeserver.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Properties kept in memory, by category and name, in the order they were set.
 */
public class FMEPropertyAccessor implements IFMEPropertyAccessor {
    private final Map<String, Map<String, IFMEProperty>> categories_ = new LinkedHashMap<>();

    @Override
    public Collection<IFMEProperty> getAllPropertyObjects(String category) {
        return new ArrayList<>(categories_.getOrDefault(category, Map.of()).values());
    }

    @Override
    public Collection<String> getCategories() {
        return new ArrayList<>(categories_.keySet());
    }

    @Override
    public String getProperty(String category, String name) {
        IFMEProperty property = getPropertyObject(category, name);
        return property == null ? null : property.getValue();
    }

    @Override
    public IFMEProperty getPropertyObject(String category, String name) {
        return categories_.getOrDefault(category, Map.of()).get(name);
    }

    @Override
    public void removeProperty(String category, String name) {
        Map<String, IFMEProperty> properties = categories_.get(category);
        if (properties != null) {
            properties.remove(name);
        }
    }

    @Override
    public void setProperty(String category, String name, String value) {
        categories_.computeIfAbsent(category, c -> new LinkedHashMap<>()).put(name, new Property(name, value));
    }

    private static class Property implements IFMEProperty {
        private final String name_;
        private final String value_;
        private final Map<String, String> attributes_ = new HashMap<>();

        Property(String name, String value) {
            name_ = name;
            value_ = value;
        }

        @Override
        public String getAttribute(String name) {
            return attributes_.get(name);
        }

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public String getValue() {
            return value_;
        }

        @Override
        public void setAttribute(String name, String value) {
            attributes_.put(name, value);
        }
    }
}
