package COM.elrolix.fmeserver.api.automation;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * The schema of the message keys automations can use, read from properties:
 * <pre>
 * groups = a,b                       the group names, in order
 * group.a.description = ...          optional
 * group.a.keys = key1,key2           the keys of group a
 * group.a.triggers = ...,...         optional: the sources that produce the group's keys
 * key.key1.description = ...         optional
 * key.key1.hideEditSchema = true     optional flags
 * key.key1.hideSystemEventEmail = true
 * </pre>
 */
public class SchemaProperties {
    private final Properties properties_;

    public SchemaProperties(Properties properties) {
        properties_ = properties;
    }

    public Collection<String> getGroupNames() {
        return list("groups");
    }

    public Optional<String> getGroupDescription(String group) {
        return Optional.ofNullable(properties_.getProperty("group." + group + ".description"));
    }

    public Collection<String> getKeys(String group) {
        return list("group." + group + ".keys");
    }

    public boolean hasTriggers(String group) {
        return properties_.containsKey("group." + group + ".triggers");
    }

    public List<String> getTriggers(String group) {
        return list("group." + group + ".triggers");
    }

    public Optional<String> getKeyDescription(String key) {
        return Optional.ofNullable(properties_.getProperty("key." + key + ".description"));
    }

    public boolean hasFlags(String key) {
        return properties_.containsKey("key." + key + ".hideEditSchema") || properties_.containsKey("key." + key + ".hideSystemEventEmail");
    }

    public Boolean getHideEditSchema(String key) {
        return Boolean.valueOf(properties_.getProperty("key." + key + ".hideEditSchema"));
    }

    public Boolean getHideSystemEventEmail(String key) {
        return Boolean.valueOf(properties_.getProperty("key." + key + ".hideSystemEventEmail"));
    }

    private List<String> list(String property) {
        String value = properties_.getProperty(property, "");
        return Arrays.stream(value.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }
}
