package COM.elrolix.fmeserver.api;

import java.util.Date;
import java.util.List;

public interface IFMECustomTransformer {
    long getBuildNumber();
    String getCategory();
    String getDescription();
    long getFileSize();
    String getHistory();
    Date getLastPublishDate();
    String getLastSaveBuild();
    Date getLastSaveDate();
    String getLegalTermsConditions();
    String getName();
    IFMEPropertyAccessor getPropertyAccessor();
    String getRequirements();
    String getRequirementsKeyword();
    List<?> getResources();
    String getTitle();
    String getUsage();
    String getUserName();
}
