package COM.elrolix.webservices.fmerest.v3.resources.configuration.migration;

import COM.elrolix.fmeserver.api.configuration.migration.IFMEConfigurationMigrationJob;

/**
 * Values the configuration migration beans show for the core's migration job values.
 */
public class MigrationConstants {

    /**
     * What a migration task backs up or restores; the constants are named as the core's content types.
     */
    public enum TaskContentType {
    }

    /**
     * The task content type of the core's content type (null for null).
     */
    public static TaskContentType convert(IFMEConfigurationMigrationJob.ContentType contentType) {
        return (contentType == null) ? null : TaskContentType.valueOf(contentType.name());
    }
}
