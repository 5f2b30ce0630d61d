/*
 * Builds a marshalable description of message keys from SchemaProperties. Each group name becomes
 * a Group, and each key name in that group becomes a Key. Two local functions do the work:
 * createGroup calls createKey for every key of its group, so both read the same SchemaProperties
 * instance. Optional parts stay null rather than empty, namely missing descriptions, flags for
 * keys without flags and triggers for groups without triggers.
 */
package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.SchemaProperties;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

@Marshal(name = "schema")
public class Schema
{
    @ApiModelProperty(value = "Groups of keys", required = true)
    public List<Group> groups;

    @Marshal(name = "key")
    public static class Key
    {
        @ApiModelProperty(value = "Key name", required = true)
        public String name;

        @ApiModelProperty("Key description")
        public String description;

        @ApiModelProperty("Key flags")
        public Map<Type, Boolean> flags;

        enum Type
        {
            hideEditSchema,
            hideSystemEventEmail
        }
    }

    @Marshal(name = "key-grouping")
    public static class Group
    {
        @ApiModelProperty(value = "Group name", required = true)
        public String name;

        @ApiModelProperty("Group description")
        public String description;

        @ApiModelProperty(value = "Keys for accessing message parts", required = true)
        public List<Key> keys;

        @ApiModelProperty("Sources that produce keys in this group")
        public List<String> triggers;
    }

    public static Schema create(SchemaProperties schemaProperties)
    {
        Schema schema = new Schema();

        Function<String, Key> createKey = keyName ->
        {
          Key key = new Key();
          key.name = keyName;
          key.description = schemaProperties.getKeyDescription(keyName).orElse(null);

          // The map is created only when hasFlags is true, and then both entries are set, so a key
          // has either no flags map or one with exactly two entries.
          if (schemaProperties.hasFlags(keyName))
          {
            key.flags = new HashMap<>();
            key.flags.put(Key.Type.hideEditSchema, schemaProperties.getHideEditSchema(keyName));
            key.flags.put(Key.Type.hideSystemEventEmail, schemaProperties.getHideSystemEventEmail(keyName));
          }

          return key;
        };

        Function<String, Group> createGroup = groupName ->
        {
            Group group = new Group();
            // Only the displayed name is shortened. The description, keys and triggers are still
            // looked up with the raw name; for example, "jobGroup2" is shown as "jobGroup", but
            // its keys come from "jobGroup2".
            group.name = getGroupName(groupName);
            group.description = schemaProperties.getGroupDescription(groupName).orElse(null);

            group.keys = schemaProperties.getKeys(groupName).stream().map(createKey).collect(Collectors.toList());

            if (schemaProperties.hasTriggers(groupName))
            {
                group.triggers = schemaProperties.getTriggers(groupName);
            }
            return group;
        };

        // Groups appear in the order getGroupNames returns them, and keys in the order getKeys
        // returns them.
        schema.groups = schemaProperties.getGroupNames().stream().map(createGroup).collect(Collectors.toList());
        return schema;
    }

    //Return "jobGroup" instead of "jobGroup<n>"
    private static String getGroupName(String name)
    {
        // This is a prefix test, so every name that begins with "jobGroup", including "jobGroup"
        // itself, maps to the same displayed name, and several groups can end up sharing it.
        return name.startsWith("jobGroup") ? "jobGroup" : name;
    }
}
