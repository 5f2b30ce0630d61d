package COM.elrolix.fmeserver.api.notification;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.FMEServerException.FMEServerExceptionType;

import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the messages that start automations from outside (webhook and manual triggers).
 */
public class FMENotificationManager {
    /** Message key of a webhook message's content. */
    public static final String WEBHOOK_CONTENT = "webhook.content";

    private FMENotificationManager() {
    }

    /**
     * A message with one key per top-level member of a JSON object: {@code prefix + name}; a value that is an
     * object or array is kept as its JSON text.
     *
     * @throws FMEServerException (UNPROCESSABLE_REQUEST) if {@code json} is not a JSON object
     */
    public static Map<String, String> createJsonTriggerMessage(String prefix, String json) throws FMEServerException {
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            throw new FMEServerException(FMEServerExceptionType.UNPROCESSABLE_REQUEST, e.getMessage());
        }
        Map<String, String> message = new LinkedHashMap<>();
        for (String key : object.keySet()) {
            Object value = object.get(key);
            message.put(prefix + key, value == JSONObject.NULL ? null : value.toString());
        }
        return message;
    }

    /** A message whose {@link #WEBHOOK_CONTENT} is the webhook's content as received. */
    public static Map<String, String> createWebhookMessage(String content) throws FMEServerException {
        Map<String, String> message = new LinkedHashMap<>();
        message.put(WEBHOOK_CONTENT, content);
        return message;
    }
}
