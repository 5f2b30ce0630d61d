package COM.elrolix.fmeserver.automations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import COM.elrolix.fmeserver.api.notification.IFMENotification;
import COM.elrolix.fmeserver.api.notification.IFMESubscription;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class SubstitutorUtilsTest {
    private final UUID eventId = UUID.randomUUID();
    private final UUID automationId = UUID.randomUUID();

    /** An instance of the interface whose methods answer from the map by name. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            if (!answers.containsKey(method.getName()))
                throw new UnsupportedOperationException(method.getName());
            return answers.get(method.getName());
        });
    }

    private IFMENotification notification(Map<String, String> message) {
        return fake(IFMENotification.class, Map.of("getEventId", eventId, "getMessage", message));
    }

    private IFMESubscription subscription(boolean automation, Map<String, String> globals) {
        return fake(IFMESubscription.class, Map.of("isAutomationComponent", automation, "getAutomationGlobals", globals,
                "getAutomationName", "Nightly", "getAutomationId", Optional.of(automationId)));
    }

    @Test
    void replacesMessageEventAndAutomationKeysPlainAndWwjd() {
        IFMENotification n = notification(Map.of("source.file", "a b.txt", "user", "ann"));
        IFMESubscription s = subscription(true, Map.of("user", "admin", "region", "west"));

        Function<String, String> plain = SubstitutorUtils.createSubstitutor(n, s);
        assertEquals("ann: a b.txt in west by Nightly/" + automationId + " event " + eventId + " {missing}",
                plain.apply("{user}: {source.file} in {region} by {automation.name}/{automation.id} event {event.id} {missing}"));
        assertEquals("{\"file\": \"a b.txt\"}", plain.apply("{\"file\": \"{source.file}\"}"));
        JSONObject all = new JSONObject(plain.apply("{all}"));
        assertEquals("a b.txt", all.get("source.file"));
        assertEquals(eventId.toString(), all.get("event.id"));
        assertEquals("Nightly", all.get("automation.name"));

        Function<String, String> wwjd = SubstitutorUtils.createSubstitutorWithWwjd(n, s);
        assertEquals("ann a<space>b.txt", wwjd.apply("{user} <opencurly>source.file<closecurly>"));

        assertEquals("{user}", SubstitutorUtils.createSubstitutor(n, subscription(false, Map.of())).apply("{user}"));
    }

    @Test
    void leavesWhatItCannotReplace() {
        // no event yet: event keys stay; a value naming itself leaves the text as it was
        Function<String, String> automation = SubstitutorUtils.createAutomationSubstitutor(
                Map.of("loop", "{loop}"), "Nightly", automationId);
        assertEquals("Nightly {event.id}", automation.apply("{automation.name} {event.id}"));
        assertEquals("x {loop}", automation.apply("x {loop}"));
    }
}
