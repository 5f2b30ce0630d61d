/*
 * Holds one shared Configuration that turns a Properties set into typed settings, keyed by enum
 * constants, and logs through a MessageLogger. init must run before configuration() returns
 * anything but null. Required lookups go through getValue, which throws FMEServerException when
 * the key is absent. Optional lookups go through getValueOrDefault, which returns the caller's
 * default and may log a warning. The numeric getters catch parse failures: getInt rethrows them as
 * FMEServerException, while the OrDefault variants log a warning and return the default.
 */
package COM.elrolix.fmeserver;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.messages.IFMEServerInternalConstants;
import COM.elrolix.utility.MessageLogger;

import java.util.Properties;
import java.util.function.Function;

/**
 * The configuration
 */
public class Configuration {
    private final Properties properties_;
    private final MessageLogger logger_;

    /**
     * Null until init runs. Each later init replaces it, but callers that kept the earlier
     * instance still read the old properties.
     */
    private static Configuration configuration;

    /**
     * The types of properties which can be looked up.
     */
    public static enum PropertyKey {
        /**
         * Each constant's name, through the enum's default toString, is the exact property key
         * read. Renaming a constant therefore changes which property it reads.
         */
        MAX_PENDING_CONNECT_REQUESTS,
        CHANNEL_READ_BUFFER_SIZE,
        ROOT_PATH,
        SERVER_PATH,
        RESOURCE_PATH,
        NODE_NAME,
        NODE_ENGINE_ADMIN_PORT,
        NODE_CORE_ADMIN_PORT,
        SECURITY_FME_SERVER_CLUSTER,
        DEFAULT_OWNER,
        KEY_PATH,
        QUEUE_MAXNUMCLIENT,
        QUEUE_PASSWORD,
        SERVICE_REGISTRATION_PORT,
        REQUEST_PORT,
        NOTIFIER_REQUEST_PORT,
        NOTIFIER_REGISTRATION_PORT,
        SCHEDULER_REQUEST_PORT,
        RELAYER_REQUEST_PORT,
        RELAYER_REGISTRATION_PORT,
        CONFIGURATION_REQUEST_PORT,
        CLEANUP_REQUEST_PORT,
        FME_SERVER_PORT_POOL,
        FME_SERVER_HOST_NAME,
        FME_SERVER_WEB_URL,
        CONNECTION_REQUEST_PORT,
        SHAREDRESOURCE_REQUEST_PORT,
        ENABLE_PUBLISHED_PARAMETER_ENCRYPTION,
        ENABLE_REGISTRATION_RESPONSE_TRANSACTIONHOST,
        REMOVE_ENGINETAGS_ONDISCONNECT,
        ENGINE_RESULTS_PATH,
        MAX_TRANSACTION_RESULT_SUCCESSES,
        MAX_TRANSACTION_RESULT_FAILURES,
        MAX_FAILED_TRANSACTION_REQUEST_RETRIES,
        MAX_REGISTRATION_READ_ATTEMPTS,
        REGISTRATION_READ_RETRY_WAIT,
        MAINTENANCE_IDLE_WAIT,
        TRANSACTION_DB_RETRY_WAIT,
        ARE_YOU_THERE_MSG,
        SUCCESSFUL_RESULT_PREFIX,
        CONNECTIONPOOL_EXPIRY,
        SOCKET_HANDSHAKE_TIMEOUT,
        LICENSING_PATH,
        REPOSITORY_HOME,
        NOTIFIER_MAX_PENDING_NOTIFICATIONS,
        NOTIFIER_MAX_NOTIFICATION_RESULT_SUCCESSES,
        NOTIFIER_MAX_NOTIFICATION_RESULT_FAILURES,
        NOTIFIER_MAX_SUBSCRIBER_ACCEPT_ATTEMPTS,
        RELAYER_MAX_PUBLISHER_ACCEPT_ATTEMPTS,
        RELAYER_MAX_PENDING_RELAYS,
        CONFIGURATION_INSTALLER_PATH,
        CONFIGURATION_PASSWORDCHANGE_FIRSTLOGIN,
        CONFIGURATION_BROADCASTCHECK_ENABLED,
        LOGS_HOME,
        MIGRATION_TASK_LOG_FILE_NAME_PREFIX,
        LICENSING_APIS_DISABLED,
        ENGINERULE_REFRESH_TIMEOUT,
        NODE_ADMIN_PORT,
        WEBSOCKET_REQUEST_PORT,
        WEBSOCKET_ENABLE_SSL,
        WEBSOCKET_KEYSTORE_FILE_PATH,
        WEBSOCKET_KEYSTORE_FILE_PASSWORD,
        WEBSOCKET_WRITEBUFFER_LIMITED,
        WEBSOCKET_WRITEBUFFER_HIGH_MARK,
        WEBSOCKET_WRITEBUFFER_LOW_MARK,
        WEBSOCKET_LOG_VERBOSE,
        WEBSOCKET_LOG_DISCARD_ENABLED,
        WEBSOCKET_LOG_DISCARD_RESET_LIMIT,
        AUTOMATION_LOG_DOWNLOADLIMIT,
        LICENSING_SERVER_URI,
        ENABLE_ENGINEPROXY,
        SERVICES_USING_FAULT_TOLERATOR,
        FME_SERVER_PORT_POOL_VALIDATION,
        ENABLE_PROFILING,
        WEBSOCKET_KEY_MANAGER_ALGORITHM,
        ADMIN_USER,
        ADMIN_PASSWORD,
        HTTP_PROXY_HOST,
        HTTP_PROXY_PORT,
        FME_SHAREDRESOURCE_SYSTEM,
        WEBSOCKET_KEY_PASSWORD
    }

    /**
     * The various service sessions.
     */
    public static enum SessionType {
        /**
         * Each constant needs its own case in port(). A constant without a case reaches the
         * default branch and throws.
         */
        Core,
        Connections,
        Notifier,
        Relayer,
        Resources,
        Cleanup,
        Scheduler,
        Configuration
    }

    /**
     * The various event types.
     */
    public static enum EventType {
        /**
         * Mapped to topic names in topic(), which throws for a constant that has no case.
         */
        JobSuccess,
        JobFailure,
        MigrationSuccess,
        MigrationFailure
    }

    /**
     * Initializes the configuration
     */
    public static void init(Properties properties, MessageLogger logger) {
        configuration = new Configuration(properties, logger);
    }

    /**
     * Gets the configuration
     */
    public static Configuration configuration() {
        // Returns null if init has not been called yet.
        return configuration;
    }

    /**
     * Private constructor
     */
    private Configuration(Properties properties, MessageLogger logger) {
        properties_ = properties;
        logger_ = logger;
    }

    public MessageLogger logger() {
        return logger_;
    }

    /**
     * Gets the host name
     */
    public String host() {
        // A missing FME_SERVER_HOST_NAME logs a warning and yields "localhost".
        return getStringOrDefault(PropertyKey.FME_SERVER_HOST_NAME, "localhost");
    }

    /**
     * Gets the port that a particular session should be run on
     */
    public int port(SessionType type) {
        // Each session reads its own port key and falls back to a fixed number. For example, Core
        // with REQUEST_PORT unset, or set to "abc", logs a warning and returns 7071. Switching on
        // a null type throws NullPointerException before any case is tried.
        switch (type) {
            case Core:
                return getIntOrDefault(PropertyKey.REQUEST_PORT, 7071);
            case Connections:
                return getIntOrDefault(PropertyKey.CONNECTION_REQUEST_PORT, 7069);
            case Notifier:
                return getIntOrDefault(PropertyKey.NOTIFIER_REQUEST_PORT, 7072);
            case Relayer:
                return getIntOrDefault(PropertyKey.RELAYER_REQUEST_PORT, 7075);
            case Resources:
                return getIntOrDefault(PropertyKey.SHAREDRESOURCE_REQUEST_PORT, 7079);
            case Cleanup:
                return getIntOrDefault(PropertyKey.CLEANUP_REQUEST_PORT, 7081);
            case Scheduler:
                return getIntOrDefault(PropertyKey.SCHEDULER_REQUEST_PORT, 7073);
            case Configuration:
                return getIntOrDefault(PropertyKey.CONFIGURATION_REQUEST_PORT, 7077);
            default:
                throw new IllegalArgumentException(type.toString());
        }
    }

    /**
     * Gets the security cluster name
     */
    public String securityCluster() {
        return getStringOrDefault(PropertyKey.SECURITY_FME_SERVER_CLUSTER, "DEFAULT");
    }

    /**
     * Gets the FME Server resource path
     *
     * @throws FMEServerException
     */
    public String resourcePath() throws FMEServerException {
        // Required: if RESOURCE_PATH is absent, this throws instead of returning a default.
        return getString(PropertyKey.RESOURCE_PATH);
    }

    public int connectionExpiryInSeconds() {
        // Falls back to 300, with a warning, when CONNECTIONPOOL_EXPIRY is unset or not an
        // integer.
        return getIntOrDefault(PropertyKey.CONNECTIONPOOL_EXPIRY, 300);
    }

    /**
     * Gets the topic of a particular event.
     */
    public String topic(EventType type) {
        switch (type) {
            case JobSuccess:
                // These read raw string keys, not PropertyKey constants, so no warning is logged.
                // The job topics return null when unset, while the migration topics fall back to
                // fixed names.
                return properties_.getProperty("NOTIFY_JOB_SUCCESS");

            case JobFailure:
                return properties_.getProperty("NOTIFY_JOB_FAILURE");

            case MigrationSuccess:
                return properties_.getProperty("CONFIGURATION_MIGRATION_SUCCESS_TOPIC", "MIGRATION_ASYNC_JOB_SUCCESS");

            case MigrationFailure:
                return properties_.getProperty("CONFIGURATION_MIGRATION_FAILURE_TOPIC", "MIGRATION_ASYNC_JOB_FAILURE");

            default:
                throw new IllegalArgumentException(type.toString());
        }
    }

    /**
     * Gets the web-host URL.
     */
    String webHost() {
        // Reads the same key as PropertyKey.FME_SERVER_WEB_URL but bypasses the helpers, so it
        // returns null with no warning when the key is unset.
        return properties_.getProperty("FME_SERVER_WEB_URL");
    }

    /**
     * Gets the log home
     */
    public String logHome() {
        // Like webHost, this returns null silently when LOGS_HOME is unset.
        return properties_.getProperty("LOGS_HOME");
    }

    /**
     * Gets the string-value of a required property
     *
     * @throws FMEServerException
     */
    public String getString(PropertyKey key) throws FMEServerException {
        // The identity converter returns the stored text unchanged.
        return getValue(key, Function.identity());
    }

    /**
     * Gets the string-value of an optional property
     */
    public String getStringOrDefault(PropertyKey key, String defaultValue) {
        // Passes withWarning true, so a missing key logs a warning before the default is returned.
        return getValueOrDefault(key, defaultValue, true, Function.identity());
    }

    /**
     * The "Opt" variants pass withWarning false, so a missing key silently returns the default.
     */
    public String getOptStringOrDefault(PropertyKey key, String defaultValue) {
        return getValueOrDefault(key, defaultValue, false, Function.identity());
    }

    public boolean getOptBooleanOrDefault(PropertyKey key, boolean defaultValue) {
        // Boolean.parseBoolean never throws. A present value other than "true" (in any letter
        // case), such as "yes", yields false rather than the default.
        return getValueOrDefault(key, defaultValue, false, Boolean::parseBoolean);
    }

    public int getInt(PropertyKey key) throws FMEServerException {
        try {
            // getValue throws for a missing key before any parsing. Only a present but malformed
            // value reaches the catch, which puts the raw text into the message.
            return getValue(key, Integer::parseInt);
        } catch (NumberFormatException e) {
            throw new FMEServerException(logger_.getMessage(IFMEServerInternalConstants.kResConfigParamNumericValue, new Object[]{key.toString(), properties_.getProperty(key.toString())}));
        }
    }

    /**
     * A missing key is silent here, but a malformed value still logs a warning before returning
     * the default.
     */
    public long getOptLongOrDefault(PropertyKey key, long defaultValue) {
        try {
            return getValueOrDefault(key, defaultValue, false, Long::parseLong);
        } catch (NumberFormatException e) {
            logger_.warn(IFMEServerInternalConstants.kResConfigParamNumericValueUsingDefault, new Object[]{key.toString(), properties_.getProperty(key.toString()), defaultValue});
            return defaultValue;
        }
    }

    public long getLongOrDefault(PropertyKey key, long defaultValue) {
        try {
            // Both a missing key and a malformed value log warnings, with different messages, and
            // return defaultValue.
            return getValueOrDefault(key, defaultValue, true, Long::parseLong);
        } catch (NumberFormatException e) {
            logger_.warn(IFMEServerInternalConstants.kResConfigParamNumericValueUsingDefault, new Object[]{key.toString(), properties_.getProperty(key.toString()), defaultValue});
            return defaultValue;
        }
    }

    public int getIntOrDefault(PropertyKey key, int defaultValue) {
        try {
            // Integer.parseInt rejects surrounding spaces and out-of-range numbers such as
            // "3000000000". Both cases land in the catch and return the default after a warning.
            return getValueOrDefault(key, defaultValue, true, Integer::parseInt);
        } catch (NumberFormatException e) {
            logger_.warn(IFMEServerInternalConstants.kResConfigParamNumericValueUsingDefault, new Object[]{key.toString(), properties_.getProperty(key.toString()), defaultValue});
            return defaultValue;
        }
    }

    public boolean getBooleanOrDefault(PropertyKey key, boolean defaultValue) {
        // As with getOptBooleanOrDefault, an unparseable value becomes false, not defaultValue.
        return getValueOrDefault(key, defaultValue, true, Boolean::parseBoolean);
    }

    private <T> T getValue(PropertyKey key, Function<String, T> converter) throws FMEServerException {
        // Properties.getProperty returns null for an absent key. That null is the only condition
        // treated as missing.
        String value = properties_.getProperty(key.toString());
        if (value == null) {
            throw new FMEServerException(logger_.getMessage(IFMEServerInternalConstants.kResConfigParamMissing, new Object[]{key.toString()}));
        }
        // Exceptions from the converter propagate unchanged, so each public getter decides how to
        // handle a bad value.
        return converter.apply(value);
    }

    private <T> T getValueOrDefault(PropertyKey key, T defaultValue, boolean withWarning, Function<String, T> converter) {
        String value = properties_.getProperty(key.toString());
        if (value == null) {
            // withWarning only affects the missing-key path. The default value is included in the
            // warning's arguments.
            if (withWarning)
                logger_.warn(IFMEServerInternalConstants.kResConfigParamMissingUsingDefault, new Object[]{key.toString(), defaultValue});
            return defaultValue;
        }
        // Once a value is present, defaultValue is ignored, so a parse failure surfaces as an
        // exception to the caller.
        return converter.apply(value);
    }

}
