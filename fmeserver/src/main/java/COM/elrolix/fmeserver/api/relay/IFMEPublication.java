package COM.elrolix.fmeserver.api.relay;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import java.util.Collection;
import java.util.List;

public interface IFMEPublication {
    Collection<String> getAssignedTopics();
    String getName();
    String getOwner();
    IFMEPropertyAccessor getPropertyAccessor();
    String getPublisherName();
    Collection<String> getTopicsToNotifyOnFailure();
    Collection<String> getTopicsToNotifyOnSuccess();
    boolean isShareable();
    void setTopicsToNotifyOnFailure(List<String> topics) throws FMEServerException;
    void setTopicsToNotifyOnSuccess(List<String> topics) throws FMEServerException;
}
