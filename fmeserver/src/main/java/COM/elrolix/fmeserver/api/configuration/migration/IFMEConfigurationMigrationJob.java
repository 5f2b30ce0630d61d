package COM.elrolix.fmeserver.api.configuration.migration;

import java.util.Date;
import java.util.Map;

public interface IFMEConfigurationMigrationJob {
    enum ContentType { }
    enum Status { SUBMITTED, IN_PROCESS, SUCCESS, FAILURE }
    enum Type { IMPORT, EXPORT }

    IFMEConfigurationMigrationJob.ContentType getContentType();
    Boolean getDisableProjectItems();
    Boolean getExcludeSensitiveData();
    IFMEConfigurationFilter getFilter();
    long getJobId();
    Map<String,String> getNmDirectives();
    String getPackageName();
    String getPackagePath();
    Boolean getPauseNotifications();
    String getProjectUpdateMode();
    String getResourceName();
    String getResult();
    IFMEConfigurationMigrationJob.Status getStatus();
    Date getTimeFinished();
    Date getTimeStarted();
    IFMEConfigurationMigrationJob.Type getType();
    String getUpdateMode();
    String getUserName();
}
