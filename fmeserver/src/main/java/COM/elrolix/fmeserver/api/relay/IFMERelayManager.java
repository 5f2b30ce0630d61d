package COM.elrolix.fmeserver.api.relay;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.notification.IFMESubscriptionStatus;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IFMERelayManager {
    void addPublication(IFMEPublication publication) throws FMEServerException;
    IFMEPublication createPublication(String name, String type, List<String> topics) throws FMEServerException;
    long getNumPublications(Map<String,String> directives) throws FMEServerException;
    long getNumPublicationsOwned(String owner, Map<String,String> directives) throws FMEServerException;
    IFMEPublication getPublication(String name) throws FMEServerException;
    Collection<IFMEPublication> getPublications(Map<String,String> directives) throws FMEServerException;
    Collection<IFMEPublication> getPublicationsOwned(String owner, Map<String,String> directives) throws FMEServerException;
    IFMEPublisher getPublisher(String type) throws FMEServerException;
    boolean publicationExists(String name) throws FMEServerException;
    boolean removePublication(String name) throws FMEServerException;
    /** Sends a test of the publication's protocol; the status tells whether it got through. */
    IFMESubscriptionStatus testPublication(IFMEPublication publication) throws FMEServerException;
    void updatePublication(IFMEPublication publication) throws FMEServerException;
}
