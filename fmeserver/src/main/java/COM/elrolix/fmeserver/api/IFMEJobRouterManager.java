package COM.elrolix.fmeserver.api;

import java.util.List;

public interface IFMEJobRouterManager {
    void createTag(IFMEJobRouterTag tag) throws FMEServerException;
    List<IFMEJobRouterTag> getAllTagSummaries() throws FMEServerException;
    IFMEJobRouterTag getDefaultTag() throws FMEServerException;
    long getNumTags(String engineTag, String tagPrefix) throws FMEServerException;
    IFMEJobRouterTag getTag(String name) throws FMEServerException;
    List<IFMEJobRouterTag> getTags(int offset, int limit, String engineTag, String tagPrefix) throws FMEServerException;
    boolean removeTag(String name) throws FMEServerException;
    boolean tagExists(String name) throws FMEServerException;
    void updateTag(IFMEJobRouterTag tag) throws FMEServerException;
}
