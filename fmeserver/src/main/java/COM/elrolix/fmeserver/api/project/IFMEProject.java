package COM.elrolix.fmeserver.api.project;

import java.util.Collection;
import java.util.Date;

public interface IFMEProject {
    void addItem(IFMEProjectItem.FMEProjectItemType type, String scope, String name);
    String getDescription();
    String getFmeHubPublisherUid();
    Collection<? extends IFMEProjectItem> getItems();
    Date getLastSaveDate();
    String getName();
    String getOwner();
    String getReadme();
    String getUid();
    String getUserName();
    String getVersion();
    boolean hasIcon();
    boolean isShareable();
}
