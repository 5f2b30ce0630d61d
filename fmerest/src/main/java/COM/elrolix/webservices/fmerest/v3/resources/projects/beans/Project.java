/*
 * Builds a read-only REST view of a server project from an IFMEProject in one pass. Scalar
 * properties are copied into final fields, then each project item is sorted by type into one of
 * twenty-one category collections and wrapped in the bean class for that category. There are no
 * setters, so the values are fixed at construction. Category getters return the lists built in the
 * constructor, which stay null for categories with no items, so every caller must allow for null.
 */
package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProject;
import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

@Marshal(name = "project")
public class Project implements IProject
{

    /**
     * Scalar project properties are copied once in the constructor and never reassigned; the date
     * is kept as a Date and formatted only when read.
     */
    private final String name_;
    private final String uid_;
    private final String hub_publisher_uid_;
    private final String description_;
    private final String readme_;
    private final String version_;
    private final Date lastSaveDate_;
    private final String userName_;
    private final String owner_;
    private final boolean sharable_;
    private final boolean hasIcon_;

    /**
     * Each category list stays null until the first item of that category is seen, so a project
     * with no schedules keeps schedules_ null rather than an empty list.
     */
    private Collection<ProjectItem> projects_ = null;
    private Collection<ProjectItem> repositories_ = null;
    private Collection<ProjectRepositoryItem> workspaces_ = null;
    private Collection<ProjectRepositoryItem> customFormats_ = null;
    private Collection<ProjectRepositoryItem> customTransformers_ = null;
    private Collection<ProjectRepositoryItem> templates_ = null;
    private Collection<ProjectScheduleItem> schedules_ = null;
    private Collection<ProjectItem> topics_ = null;
    private Collection<ProjectItem> subscriptions_ = null;
    private Collection<ProjectItem> publications_ = null;
    private Collection<ProjectItem> resourceConnections_ = null;
    private Collection<ProjectResourcePathItem> resourcePaths_ = null;
    private Collection<ProjectCleanupTaskItem> cleanupTasks_ = null;
    private Collection<ProjectItem> connections_ = null;
    private Collection<ProjectItem> userAccounts_ = null;
    private Collection<ProjectTokenItem> userTokens_ = null;
    private Collection<ProjectItem> userRoles_ = null;
    private Collection<ProjectAutomationItem> automations_ = null;
    private Collection<ProjectItem> apps_ = null;
    private Collection<ProjectItem> appSuites_ = null;
    private Collection<ProjectStreamItem> streams_ = null;

    /**
     * The project must be non-null, since its getters are called without a check; the item
     * collection it returns is iterated once and not stored.
     */
    public Project(IFMEProject project)
    {
        name_ = project.getName();
        uid_ = project.getUid();
        hub_publisher_uid_ = project.getFmeHubPublisherUid();
        description_ = project.getDescription();
        readme_ = project.getReadme();
        version_ = project.getVersion();
        lastSaveDate_ = project.getLastSaveDate();
        userName_ = project.getUserName();
        owner_ = project.getOwner();
        sharable_ = project.isShareable();
        hasIcon_ = project.hasIcon();

        // Items are appended in the order the project returns them, so each category list keeps
        // that relative order. Example: items WORKSPACE a, TOPIC t, WORKSPACE b give workspaces_
        // [a, b] and topics_ [t], and the other nineteen lists stay null.
        Collection<? extends IFMEProjectItem> items = project.getItems();
        for (IFMEProjectItem item : items)
        {
            // The switch has no default branch, so an item whose type matches none of these cases
            // is dropped silently and appears in no collection.
            switch (item.getType())
            {
                case PROJECT:
                    // Every case does two steps: create the list on first use, then add the
                    // wrapped item. Adding a category means a new field, a new case with both
                    // steps, and a getter.
                    if (projects_ == null)
                        projects_ = new ArrayList<>();
                    projects_.add(new ProjectItem(item));
                    break;
                case REPOSITORY:
                    if (repositories_ == null)
                        repositories_ = new ArrayList<>();
                    repositories_.add(new ProjectItem(item));
                    break;
                // Workspaces, custom formats, custom transformers and templates are wrapped as
                // ProjectRepositoryItem, not the plain ProjectItem used for projects,
                // repositories, topics and similar categories.
                case WORKSPACE:
                    if (workspaces_ == null)
                        workspaces_ = new ArrayList<>();
                    workspaces_.add(new ProjectRepositoryItem(item));
                    break;
                case CUSTOMFORMAT:
                    if (customFormats_ == null)
                        customFormats_ = new ArrayList<>();
                    customFormats_.add(new ProjectRepositoryItem(item));
                    break;
                case CUSTOMTRANSFORM:
                    if (customTransformers_ == null)
                        customTransformers_ = new ArrayList<>();
                    customTransformers_.add(new ProjectRepositoryItem(item));
                    break;
                case TEMPLATE:
                    if (templates_ == null)
                        templates_ = new ArrayList<>();
                    templates_.add(new ProjectRepositoryItem(item));
                    break;
                // Schedules get their own ProjectScheduleItem wrapper.
                case SCHEDULE:
                    if (schedules_ == null)
                        schedules_ = new ArrayList<>();
                    schedules_.add(new ProjectScheduleItem(item));
                    break;
                case TOPIC:
                    if (topics_ == null)
                        topics_ = new ArrayList<>();
                    topics_.add(new ProjectItem(item));
                    break;
                case SUBSCRIPTION:
                    if (subscriptions_ == null)
                        subscriptions_ = new ArrayList<>();
                    subscriptions_.add(new ProjectItem(item));
                    break;
                case PUBLICATION:
                    if (publications_ == null)
                        publications_ = new ArrayList<>();
                    publications_.add(new ProjectItem(item));
                    break;
                case SHAREDRESOURCE:
                    if (resourceConnections_ == null)
                        resourceConnections_ = new ArrayList<>();
                    resourceConnections_.add(new ProjectItem(item));
                    break;
                // Resource paths and cleanup tasks have their own wrappers, while SHAREDRESOURCE
                // entries go into resourceConnections_ as plain ProjectItem objects.
                case SHAREDRESOURCEPATH:
                    if (resourcePaths_ == null)
                        resourcePaths_ = new ArrayList<>();
                    resourcePaths_.add(new ProjectResourcePathItem(item));
                    break;
                case CLEANUPTASK:
                    if (cleanupTasks_ == null)
                        cleanupTasks_ = new ArrayList<>();
                    cleanupTasks_.add(new ProjectCleanupTaskItem(item));
                    break;
                case NAMEDCONNECTION:
                    if (connections_ == null)
                        connections_ = new ArrayList<>();
                    connections_.add(new ProjectItem(item));
                    break;
                // User accounts, tokens and roles are stored in userAccounts_, userTokens_ and
                // userRoles_ but read through getAccounts, getTokens and getRoles.
                case USERACCOUNT:
                    if (userAccounts_ == null)
                        userAccounts_ = new ArrayList<>();
                    userAccounts_.add(new ProjectItem(item));
                    break;
                case USERTOKEN:
                    if (userTokens_ == null)
                        userTokens_ = new ArrayList<>();
                    userTokens_.add(new ProjectTokenItem(item));
                    break;
                case USERROLE:
                    if (userRoles_ == null)
                        userRoles_ = new ArrayList<>();
                    userRoles_.add(new ProjectItem(item));
                    break;
                case AUTOMATION:
                    if (automations_ == null)
                        automations_ = new ArrayList<>();
                    automations_.add(new ProjectAutomationItem(item));
                    break;
                case APP:
                    if (apps_ == null)
                        apps_ = new ArrayList<>();
                    apps_.add(new ProjectItem(item));
                    break;
                case APPSUITE:
                    if (appSuites_ == null)
                        appSuites_ = new ArrayList<>();
                    appSuites_.add(new ProjectItem(item));
                    break;
                // Streams are wrapped as ProjectStreamItem here, while the delete-result and
                // status-message beans wrap the same item type as MutableProjectStreamItem.
                case STREAM:
                    if (streams_ == null)
                        streams_ = new ArrayList<>();
                    streams_.add(new ProjectStreamItem(item));
                    break;
            }
        }
    }

    @Override
    public String getName()
    {
        return name_;
    }

    @Override
    public String getUid()
    {
        return uid_;
    }

    @Override
    public String getFmeHubPublisherUid() {return hub_publisher_uid_;}

    @Override
    public String getDescription()
    {
        return description_;
    }

    @Override
    public String getReadme()
    {
        return readme_;
    }

    @Override
    public String getVersion()
    {
        return version_;
    }

    /**
     * Formats the stored Date through FormattedDate on every call, so the API returns a string
     * while the bean keeps the raw Date.
     */
    @ApiModelProperty(value = "Date/time when the project was last saved.", required = true)
    public String getLastSaveDate()
    {
        return FormattedDate.formatDateOutput(lastSaveDate_);
    }

    @ApiModelProperty(value = "User that last saved the project.", required = true)
    public String getUserName()
    {
        return userName_;
    }

    @ApiModelProperty(value = "Owner of the project", required = true)
    public String getOwner()
    {
        return owner_;
    }

    /**
     * Returns the value read from isShareable on the source project.
     */
    @ApiModelProperty(value = "Whether the project is sharable or not", required = true)
    public boolean getSharable()
    {
        return sharable_;
    }

    @ApiModelProperty(value = "Whether the project has an icon or not", required = true)
    public boolean getHasIcon()
    {
        return hasIcon_;
    }

    /**
     * Each collection getter returns the stored list itself, not a copy, and returns null when the
     * project had no item of that category.
     */
    @Override
    public Collection<ProjectItem> getProjects()
    {
        return projects_;
    }

    @Override
    public Collection<ProjectItem> getRepositories()
    {
        return repositories_;
    }

    @Override
    public Collection<ProjectRepositoryItem> getWorkspaces()
    {
        return workspaces_;
    }

    @Override
    public Collection<ProjectRepositoryItem> getCustomFormats()
    {
        return customFormats_;
    }

    @Override
    public Collection<ProjectRepositoryItem> getCustomTransformers()
    {
        return customTransformers_;
    }

    @Override
    public Collection<ProjectRepositoryItem> getTemplates()
    {
        return templates_;
    }

    @Override
    public Collection<ProjectScheduleItem> getSchedules()
    {
        return schedules_;
    }

    @Override
    public Collection<ProjectItem> getTopics()
    {
        return topics_;
    }

    @Override
    public Collection<ProjectItem> getSubscriptions()
    {
        return subscriptions_;
    }

    @Override
    public Collection<ProjectItem> getPublications()
    {
        return publications_;
    }

    @Override
    public Collection<ProjectItem> getResourceConnections()
    {
        return resourceConnections_;
    }

    @Override
    public Collection<ProjectResourcePathItem> getResourcePaths()
    {
        return resourcePaths_;
    }

    @Override
    public Collection<ProjectCleanupTaskItem> getCleanupTasks()
    {
        return cleanupTasks_;
    }

    @Override
    public Collection<ProjectItem> getConnections()
    {
        return connections_;
    }

    @Override
    public Collection<ProjectItem> getAccounts()
    {
        return userAccounts_;
    }

    @Override
    public Collection<ProjectTokenItem> getTokens()
    {
        return userTokens_;
    }

    @Override
    public Collection<ProjectItem> getRoles()
    {
        return userRoles_;
    }

    @Wrapped(child = "property", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value = "Automations in the project.")
    public Collection<ProjectAutomationItem> getAutomations()
    {
        return automations_;
    }

    @Override
    public Collection<ProjectItem> getApps()
    {
        return apps_;
    }

    @Override
    public Collection<ProjectItem> getAppSuites()
    {
        return appSuites_;
    }

    /**
     * Same wrapping annotations as getAutomations; returns null when the project has no streams.
     */
    @Wrapped(child = "property", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value = "Streams in the project.")
    public Collection<ProjectStreamItem> getStreams()
    {
        return streams_;
    }
}
