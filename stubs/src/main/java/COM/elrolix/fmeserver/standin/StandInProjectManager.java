package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.api.project.IFMEProject;
import COM.elrolix.fmeserver.api.project.IFMEProjectDeleteResult;
import COM.elrolix.fmeserver.api.project.IFMEProjectDependencyItem;
import COM.elrolix.fmeserver.api.project.IFMEProjectManager;
import COM.elrolix.fmeserver.api.project.IFMEProjectStatus;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the FME Server core's project manager (in memory). No job reaches its methods yet;
 * each throws {@link UnsupportedOperationException} naming itself.
 */
public class StandInProjectManager implements IFMEProjectManager {
    @Override
    public void addProject(IFMEProject project) {
        throw new UnsupportedOperationException("IFMEProjectManager.addProject");
    }

    @Override
    public IFMEProject createProject(String name, String uid, String fmeHubPublisherUid, String description, String readme, String version) {
        throw new UnsupportedOperationException("IFMEProjectManager.createProject");
    }

    @Override
    public IFMEProjectDeleteResult deepRemoveProject(String name) {
        throw new UnsupportedOperationException("IFMEProjectManager.deepRemoveProject");
    }

    @Override
    public long getNumProjects(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEProjectManager.getNumProjects");
    }

    @Override
    public long getNumProjectsOwned(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEProjectManager.getNumProjectsOwned");
    }

    @Override
    public long getNumProjectsRecent(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEProjectManager.getNumProjectsRecent");
    }

    @Override
    public IFMEProject getProject(String name) {
        throw new UnsupportedOperationException("IFMEProjectManager.getProject");
    }

    @Override
    public List<IFMEProjectDependencyItem> getProjectDependencies(String name, String type, String scope) {
        throw new UnsupportedOperationException("IFMEProjectManager.getProjectDependencies");
    }

    @Override
    public void getProjectIcon(String name, String iconFile) {
        throw new UnsupportedOperationException("IFMEProjectManager.getProjectIcon");
    }

    @Override
    public List<IFMEProject> getProjects(Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEProjectManager.getProjects");
    }

    @Override
    public List<IFMEProject> getProjectsOwned(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEProjectManager.getProjectsOwned");
    }

    @Override
    public List<IFMEProject> getProjectsRecent(String username, Map<String,String> directives) {
        throw new UnsupportedOperationException("IFMEProjectManager.getProjectsRecent");
    }

    @Override
    public boolean removeProject(String name) {
        throw new UnsupportedOperationException("IFMEProjectManager.removeProject");
    }

    @Override
    public void removeProjectIcon(String name) {
        throw new UnsupportedOperationException("IFMEProjectManager.removeProjectIcon");
    }

    @Override
    public IFMEProjectStatus testProject(IFMEProject project) {
        throw new UnsupportedOperationException("IFMEProjectManager.testProject");
    }

    @Override
    public void updateProject(String name, IFMEProject project) {
        throw new UnsupportedOperationException("IFMEProjectManager.updateProject");
    }

    @Override
    public void updateProjectIcon(String name, String iconFile) {
        throw new UnsupportedOperationException("IFMEProjectManager.updateProjectIcon");
    }
}
