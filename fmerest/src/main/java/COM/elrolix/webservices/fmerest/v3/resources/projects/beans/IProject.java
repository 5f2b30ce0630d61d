package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import java.util.Collection;

/**
 * A project: its description and the items it packages, by kind.
 */
public interface IProject
{
	String getName();
	String getUid();
	String getFmeHubPublisherUid();
	String getDescription();
	String getReadme();
	String getVersion();
	Collection<ProjectItem> getProjects();
	Collection<ProjectItem> getRepositories();
	Collection<ProjectRepositoryItem> getWorkspaces();
	Collection<ProjectRepositoryItem> getCustomFormats();
	Collection<ProjectRepositoryItem> getCustomTransformers();
	Collection<ProjectRepositoryItem> getTemplates();
	Collection<ProjectScheduleItem> getSchedules();
	Collection<ProjectItem> getTopics();
	Collection<ProjectItem> getSubscriptions();
	Collection<ProjectItem> getPublications();
	Collection<ProjectItem> getResourceConnections();
	Collection<ProjectResourcePathItem> getResourcePaths();
	Collection<ProjectCleanupTaskItem> getCleanupTasks();
	Collection<ProjectItem> getConnections();
	Collection<ProjectItem> getAccounts();
	Collection<ProjectTokenItem> getTokens();
	Collection<ProjectItem> getRoles();
	Collection<ProjectItem> getApps();
	Collection<ProjectItem> getAppSuites();
}
