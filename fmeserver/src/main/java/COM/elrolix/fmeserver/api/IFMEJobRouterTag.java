package COM.elrolix.fmeserver.api;

import java.util.List;

public interface IFMEJobRouterTag {
    String getDescription() throws FMEServerException;
    List<String> getEngineAssociations() throws FMEServerException;
    int getPriority() throws FMEServerException;
    List<String> getRepositoryAssociations() throws FMEServerException;
    String getName();
}
