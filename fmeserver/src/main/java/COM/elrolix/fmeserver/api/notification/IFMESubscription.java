package COM.elrolix.fmeserver.api.notification;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public interface IFMESubscription {
    Collection<String> getAssignedTopics();
    Map<String,String> getAutomationGlobals();
    Optional<UUID> getAutomationId();
    String getAutomationName();
    String getName();
    String getOwner();
    IFMEPropertyAccessor getPropertyAccessor();
    String getSubscriberName();
    Collection<String> getTopicsToNotifyOnFailure();
    Collection<String> getTopicsToNotifyOnSuccess();
    boolean isAutomationComponent();
    boolean isShareable();
    void setTopicsToNotifyOnFailure(List<String> topics) throws FMEServerException;
    void setTopicsToNotifyOnSuccess(List<String> topics) throws FMEServerException;
}
