package COM.elrolix.fmeserver.api.project;

import COM.elrolix.fmeserver.api.FMEServerException;
import java.util.List;
import java.util.Map;

public interface IFMEProjectManager {
    void addProject(IFMEProject project) throws FMEServerException;
    IFMEProject createProject(String name, String uid, String fmeHubPublisherUid, String description, String readme, String version);
    IFMEProjectDeleteResult deepRemoveProject(String name) throws FMEServerException;
    long getNumProjects(Map<String,String> directives) throws FMEServerException;
    long getNumProjectsOwned(String username, Map<String,String> directives) throws FMEServerException;
    long getNumProjectsRecent(String username, Map<String,String> directives) throws FMEServerException;
    IFMEProject getProject(String name) throws FMEServerException;
    List<IFMEProjectDependencyItem> getProjectDependencies(String name, String type, String scope) throws FMEServerException;
    void getProjectIcon(String name, String iconFile) throws FMEServerException;
    List<IFMEProject> getProjects(Map<String,String> directives) throws FMEServerException;
    List<IFMEProject> getProjectsOwned(String username, Map<String,String> directives) throws FMEServerException;
    List<IFMEProject> getProjectsRecent(String username, Map<String,String> directives) throws FMEServerException;
    boolean removeProject(String name) throws FMEServerException;
    void removeProjectIcon(String name) throws FMEServerException;
    IFMEProjectStatus testProject(IFMEProject project) throws FMEServerException;
    void updateProject(String name, IFMEProject project) throws FMEServerException;
    void updateProjectIcon(String name, String iconFile) throws FMEServerException;
}
