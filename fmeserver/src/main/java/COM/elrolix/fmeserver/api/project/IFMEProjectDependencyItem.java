package COM.elrolix.fmeserver.api.project;

import java.util.List;

public interface IFMEProjectDependencyItem {
    enum Type { WORKSPACE, TOPIC, SHAREDRESOURCEPATH, SHAREDRESOURCECONNECTION, USERACCOUNT, USERTOKEN, APP, CONNECTION }

    List<IFMEProjectDependencyItem> getDependencies();
    String getItemName();
    String getScope();
    IFMEProjectDependencyItem.Type getType();
}
