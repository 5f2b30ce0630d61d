/*
 * Expands placeholders in text with values from a notification's message, the automation's globals
 * and the automation's name and ids. Each factory builds a lookup chain: a placeholder is tried
 * against event keys, then automation keys, then the merged map, depending on which ids are
 * present. The chain is attached to a StrSubstitutor that recognises single-brace delimiters. The
 * WWJD variant runs that substitutor first, then a second one with "<opencurly>"/"<closecurly>"
 * delimiters whose values are passed through WWJDParser.wwjdEncode.
 */
package COM.elrolix.fmeserver.automations;

import COM.elrolix.fmeserver.api.notification.IFMENotification;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;
import COM.elrolix.utility.WWJDParser;

import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang.text.StrLookup;
import org.apache.commons.lang.text.StrMatcher;
import org.apache.commons.lang.text.StrSubstitutor;
import org.json.JSONObject;

public class SubstitutorUtils
{
    /**
     * Wraps a prefix matcher so that it matches only when the next delimiter after it is a suffix,
     * not another prefix. For "{a{b}", the '{' at 0 sees '{' at 2 before any '}' and yields 0, so
     * only "{b}" becomes a variable and "{a" stays literal.
     */
    private static StrMatcher disallowNestedPrefixes(final StrMatcher prefix, final StrMatcher suffix) {
        return new StrMatcher() {
            @Override
            public int isMatch(char[] buffer, int pos, int bufferStart, int bufferEnd) {
                int match = prefix.isMatch(buffer, pos, bufferStart, bufferEnd);
                if (match > 0) {
                    for (int i = pos + match;i < bufferEnd;i++) {
                        int m = prefix.isMatch(buffer, i, bufferStart, bufferEnd);
                        if (m > 0) {
                            return 0;
                        }
                        m = suffix.isMatch(buffer, i, bufferStart, bufferEnd);
                        if (m > 0) {
                            return match;
                        }
                    }
                }
                // Reached when there is no prefix here or no further delimiter up to the buffer
                // end; an unclosed prefix still reports its length and StrSubstitutor then finds
                // no end for it.
                return match;
            }
        };
    }

    /**
     * StrSubstitutor throws IllegalStateException when resolved values refer to each other
     * cyclically; this subclass returns the input unchanged in that case instead of failing the
     * whole notification.
     */
    private final static class Substitutor extends StrSubstitutor
    {
        Substitutor(StrLookup variableResolver, StrMatcher prefixMatcher, StrMatcher suffixMatcher, char escape) {
            super(variableResolver, prefixMatcher, suffixMatcher, escape);
        }
        @Override
        public String replace(String source) {
            try {
                return super.replace(source);
            } catch (IllegalStateException e) {
                return source;
            }
        }
    }

    private static StrSubstitutor createSubstitutorHelper(final UUID eventId, final Map<String, String> map, final String automationName, final UUID automationId)
    {
        // A null automationId limits lookups to the map, even if an eventId is given. A null
        // eventId with an automationId adds the automation keys but not the event keys.
        StrLookup plainLookup = new StrLookup() {
            @Override
            public String lookup(String key) {
                if (automationId == null) {
                    return globalsLookup(key, map);
                }
                if (eventId == null) {
                    return automationLookup(key, map, automationName, automationId);
                }
                return eventLookup(key, eventId, map, automationName, automationId);
            }
        };
        StrMatcher prefix = StrMatcher.charMatcher('{');
        StrMatcher suffix = StrMatcher.charMatcher('}');
        prefix = disallowNestedPrefixes(prefix, suffix);
        // The NUL character is the escape, so a placeholder stays literal only when a NUL precedes
        // its '{'.
        return new Substitutor(plainLookup, prefix, suffix, '\0');
    }

    private static String eventLookup(String key, UUID eventId, Map<String, String> map, String automationName, UUID automationId) {
        switch (key) {
            case "all":
                // Serialises the whole merged map plus the event and automation keys, letting a
                // template embed everything as one JSON string.
                return createEventAsJson(eventId, map, automationName, automationId);
            case "event.id":
                return eventId.toString();
            default:
                return automationLookup(key, map, automationName, automationId);
        }
    }

    /**
     * Only reached from plainLookup after automationId was checked non-null, so toString here
     * cannot see null.
     */
    private static String automationLookup(String key, Map<String, String> map, String automationName, UUID automationId) {
        switch (key) {
            case "automation.name":
                return automationName;
            case "automation.id":
                return automationId.toString();
            default:
                return globalsLookup(key, map);
        }
    }

    private static String globalsLookup(String key, Map<String, String> map) {
        // A missing key yields null, which makes StrSubstitutor leave that placeholder exactly as
        // written.
        return map.get(key);
    }

    private static String createEventAsJson(UUID eventId, Map<String, String> map, String automationName, UUID automationId) {
        JSONObject json = new JSONObject(map);
        // These puts run after the map is copied, so they overwrite any message or global entries
        // with the same names.
        json.put("event.id", eventId);
        json.put("automation.name", automationName);
        json.put("automation.id", automationId.toString());

        return json.toString();
    }

    public static Function<String, String> createSubstitutor(IFMENotification notification, IFMESubscription subscription)
    {
        // Non-automation subscriptions get text back untouched.
        if (!subscription.isAutomationComponent()) {
            return Function.identity();
        }

        UUID eventId = notification.getEventId();
        Map<String, String> map = joinMaps(notification.getMessage(), subscription.getAutomationGlobals());
        String automationName = subscription.getAutomationName();
        // An empty automation id becomes null, which makes the helper fall back to globals-only
        // lookup.
        UUID automationId = subscription.getAutomationId().orElse(null);

        return createEventSubstitutor(eventId, map, automationName, automationId);
    }

    /**
     * Returns one argument itself, not a copy, when the other is empty. Otherwise it builds a new
     * map in which map1 wins on duplicate keys; with message first, message values override
     * automation globals.
     */
    public static Map<String, String> joinMaps(Map<String, String> map1, Map<String, String> map2)
    {
        if (map2.isEmpty()) {
            return map1;
        } else if (map1.isEmpty()) {
            return map2;
        }
        return Stream.of(map1, map2)
                    .flatMap(it -> it.entrySet().stream())
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue,(a,b) -> a));
    }

    public static Function<String, String> createGlobalsSubstitutor(Map<String, String> map)
    {
        return createSubstitutorFunction(createSubstitutorHelper(null, map, null, null));
    }

    public static Function<String, String> createAutomationSubstitutor(Map<String, String> map, String automationName, UUID automationId)
    {
        return createSubstitutorFunction(createSubstitutorHelper(null, map, automationName, automationId));
    }

    public static Function<String, String> createEventSubstitutor(UUID eventId, Map<String, String> map, String automationName, UUID automationId)
    {
        return createSubstitutorFunction(createSubstitutorHelper(eventId, map, automationName, automationId));
    }

    private static Function<String, String> createSubstitutorFunction(final StrSubstitutor sub)
    {
        // A second guard against the cyclic-reference exception, returning the original text.
        return key -> {
            try {
                return sub.replace(key);
            }
            catch (IllegalStateException e) {
                return key;
            }
        };
    }

    public static Function<String, String> createSubstitutorWithWwjd(IFMENotification notification, IFMESubscription subscription)
    {
        if (!subscription.isAutomationComponent()) {
            return Function.identity();
        }

        UUID eventId = notification.getEventId();
        Map<String, String> map = joinMaps(notification.getMessage(), subscription.getAutomationGlobals());
        String automationName = subscription.getAutomationName();
        UUID automationId = subscription.getAutomationId().orElse(null);

        // The plain substitutor does the first pass and also supplies the resolver that the WWJD
        // pass reuses, so both passes see the same keys.
        StrSubstitutor plain = createSubstitutorHelper(eventId, map, automationName, automationId);

        StrLookup wwjdLookup = new StrLookup() {
            @Override
            public String lookup(String key) {
                // The same value as the plain pass, but encoded before it is inserted.
                return WWJDParser.wwjdEncode(plain.getVariableResolver().lookup(key));
            }
        };

        StrMatcher prefix = StrMatcher.stringMatcher("<opencurly>");
        StrMatcher suffix = StrMatcher.stringMatcher("<closecurly>");
        prefix = disallowNestedPrefixes(prefix, suffix);
        StrSubstitutor wwjd = new Substitutor(wwjdLookup, prefix, suffix, '\0');

        // Brace placeholders are expanded first; the encoded pass then runs over that output, so
        // markers in values inserted by the first pass are also processed.
        return value -> wwjd.replace(plain.replace(value));
    }


}
