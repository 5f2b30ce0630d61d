/*
 * Holds an editable description of a project: six metadata strings plus one list per kind of
 * project item, each list typed to the bean that kind needs. It is filled either from an
 * IFMEProject, whose items are sorted into the lists by their type, or from explicit values
 * through the long constructor and the setters. The lists are then edited in place through
 * addItem, removeItem and itemExists, which all dispatch on a ProjectItemType and read the scope
 * argument per kind as a repository name, category, resource name or user name, or ignore it.
 * Getters hand out the live lists, so any change a caller makes to one is a change to this
 * project.
 */
package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProject;
import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.projects.ProjectItemType;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

@Marshal(name="project")
public class MutableProject implements IProject {
    /**
     * Project metadata; all six stay null after the no-argument constructor until a setter runs,
     * and the IFMEProject constructor copies them from the source project.
     */
    private String name_, uid_, hub_publisher_uid_, description_, readme_, version_;
    /**
     * Every item list starts as an empty ArrayList so the no-argument and IFMEProject constructors
     * can append at once; the long constructor and the setters replace these instances with
     * whatever collection the caller supplies.
     */
    private Collection<ProjectItem> projects_ = new ArrayList<>();
    private Collection<ProjectItem> repositories_ = new ArrayList<>();
    /**
     * Workspaces, custom formats, custom transformers and templates are keyed by repository name
     * plus item name in every lookup below.
     */
    private Collection<ProjectRepositoryItem> workspaces_ = new ArrayList<>();
    private Collection<ProjectRepositoryItem> customFormats_ = new ArrayList<>();
    private Collection<ProjectRepositoryItem> customTransformers_ = new ArrayList<>();
    private Collection<ProjectRepositoryItem> templates_ = new ArrayList<>();
    /**
     * Schedules and cleanup tasks are keyed by category plus name.
     */
    private Collection<ProjectScheduleItem> schedules_ = new ArrayList<>();
    private Collection<ProjectItem> topics_ = new ArrayList<>();
    private Collection<ProjectItem> subscriptions_ = new ArrayList<>();
    private Collection<ProjectItem> publications_ = new ArrayList<>();
    private Collection<ProjectItem> resourceConnections_ = new ArrayList<>();
    /**
     * Resource paths are keyed by resource name plus path, with one outer slash on each side of
     * the path ignored.
     */
    private Collection<ProjectResourcePathItem> resourcePaths_ = new ArrayList<>();
    private Collection<ProjectCleanupTaskItem> cleanupTasks_ = new ArrayList<>();
    private Collection<ProjectItem> connections_ = new ArrayList<>();
    private Collection<ProjectItem> userAccounts_ = new ArrayList<>();
    /**
     * Tokens are keyed by user name plus token name.
     */
    private Collection<ProjectTokenItem> userTokens_ = new ArrayList<>();
    private Collection<ProjectItem> userRoles_ = new ArrayList<>();
    /**
     * Automations and streams are matched by uuid rather than by name.
     */
    private Collection<MutableProjectAutomationItem> automations_ = new ArrayList<>();
    private Collection<ProjectItem> apps_ = new ArrayList<>();
    private Collection<ProjectItem> appSuites_ = new ArrayList<>();
    private Collection<MutableProjectStreamItem> streams_ = new ArrayList<>();
    
    /**
     * Leaves the strings null and the lists empty; values arrive later through the setters.
     */
    public MutableProject() {
        
    }
    
    /**
     * Stores each argument by reference, with no copy and no null check: the passed collections
     * become this project's live lists, so later addItem or removeItem calls change the caller's
     * collections too. A null list makes any later add, lookup or removal for that kind throw
     * NullPointerException, and an unmodifiable collection makes addItem and removeItem throw
     * UnsupportedOperationException.
     */
    public MutableProject(String name, String uid, String hub_publisher_uid, String description, 
        String readme, String version, Collection<ProjectItem> projects, Collection<ProjectItem> repositories,
        Collection<ProjectRepositoryItem> workspaces, Collection<ProjectRepositoryItem> customFormats, 
        Collection<ProjectRepositoryItem> customTransformers, Collection<ProjectRepositoryItem> templates,
        Collection<ProjectScheduleItem> schedules, Collection<ProjectItem> topics, 
        Collection<ProjectItem> subscriptions, Collection<ProjectItem> publications,
        Collection<ProjectItem> resourceConnections, Collection<ProjectResourcePathItem> resourcePaths,
        Collection<ProjectCleanupTaskItem> cleanupTasks, Collection<ProjectItem> connections,
        Collection<ProjectItem> userAccounts, Collection<ProjectTokenItem> userTokens,
        Collection<ProjectItem> userRoles, Collection<MutableProjectAutomationItem> automations, 
        Collection<ProjectItem> apps, Collection<ProjectItem> appSuites, Collection<MutableProjectStreamItem> streams){
        name_ = name;
        uid_ = uid;
        hub_publisher_uid_ = hub_publisher_uid;
        description_ = description;
        readme_ = readme;
        version_ = version;
        projects_ = projects;
        repositories_ = repositories;
        workspaces_ = workspaces;
        customFormats_ = customFormats;
        customTransformers_ = customTransformers;
        templates_ = templates;
        schedules_ = schedules;
        topics_ = topics;
        subscriptions_ = subscriptions;
        publications_ = publications;
        resourceConnections_ = resourceConnections;
        resourcePaths_ = resourcePaths;
        cleanupTasks_ = cleanupTasks;
        connections_ = connections;
        userAccounts_ = userAccounts;
        userTokens_ = userTokens;
        userRoles_ = userRoles;
        automations_ = automations;
        apps_ = apps;
        appSuites_ = appSuites;
        streams_ = streams;
    }
    
    /**
     * Copies the six metadata values, then walks project.getItems() once, wraps each item in the
     * bean for its kind and appends it to the matching list, so each list keeps the source
     * iteration order.
     */
    public MutableProject(IFMEProject project){
        name_ = project.getName();
        uid_ = project.getUid();
        hub_publisher_uid_ = project.getFmeHubPublisherUid();
        description_ = project.getDescription();
        readme_ = project.getReadme();
        version_ = project.getVersion();
        for(IFMEProjectItem item : project.getItems()){
            // The switch has no default, so an item whose type matches no case is skipped without
            // error. The upper-case types here are not named like the lists: SHAREDRESOURCE fills
            // resourceConnections_, NAMEDCONNECTION fills connections_, and USERACCOUNT, USERTOKEN
            // and USERROLE fill the user lists.
            switch(item.getType()){
                case PROJECT:
                    projects_.add(new ProjectItem(item));
                    break;
                case REPOSITORY:
                    repositories_.add(new ProjectItem(item));
                    break;
                case WORKSPACE:
                    workspaces_.add(new ProjectRepositoryItem(item));
                    break;
                case CUSTOMFORMAT:
                    customFormats_.add(new ProjectRepositoryItem(item));
                    break;
                case CUSTOMTRANSFORM:
                    customTransformers_.add(new ProjectRepositoryItem(item));
                    break;
                case TEMPLATE:
                    templates_.add(new ProjectRepositoryItem(item));
                    break;
                case SCHEDULE:
                    schedules_.add(new ProjectScheduleItem(item));
                    break;
                case TOPIC:
                    topics_.add(new ProjectItem(item));
                    break;
                case SUBSCRIPTION:
                    subscriptions_.add(new ProjectItem(item));
                    break;
                case PUBLICATION:
                    publications_.add(new ProjectItem(item));
                    break;
                case SHAREDRESOURCE:
                    resourceConnections_.add(new ProjectItem(item));
                    break;
                case SHAREDRESOURCEPATH:
                    resourcePaths_.add(new ProjectResourcePathItem(item));
                    break;
                case CLEANUPTASK:
                    cleanupTasks_.add(new ProjectCleanupTaskItem(item));
                    break;
                case NAMEDCONNECTION:
                    connections_.add(new ProjectItem(item));
                    break;
                case USERACCOUNT:
                    userAccounts_.add(new ProjectItem(item));
                    break;
                case USERTOKEN:
                    userTokens_.add(new ProjectTokenItem(item));
                    break;
                case USERROLE:
                    userRoles_.add(new ProjectItem(item));
                    break;
                case AUTOMATION:
                    automations_.add(new MutableProjectAutomationItem(item));
                    break;
                case APP:
                    apps_.add(new ProjectItem(item));
                    break;
                case APPSUITE:
                    appSuites_.add(new ProjectItem(item));
                    break;
                case STREAM:
                    streams_.add(new MutableProjectStreamItem(item));
                    break;
            }
        }
    }
    
    /**
     * Plain accessors follow; each getter returns the field itself and each setter overwrites it
     * with no validation.
     */
    @Override
    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    @Override
    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        uid_ = uid;
    }

    @Override
    public String getFmeHubPublisherUid() {
        return hub_publisher_uid_;
    }

    public void setFmeHubPublisherUid(String fmeHubPublisherUid) {
        hub_publisher_uid_ = fmeHubPublisherUid;
    }

    @Override
    public String getDescription() {
        return description_;
    }

    public void setDescription(String description) {
        description_ = description;
    }

    @Override
    public String getReadme() {
        return readme_;
    }

    public void setReadme(String readme) {
        readme_ = readme;
    }

    @Override
    public String getVersion() {
        return version_;
    }

    public void setVersion(String version) {
        version_ = version;
    }

    /**
     * Returns the live list, not a copy, so callers that add to or remove from it change this
     * project directly.
     */
    @Override
    public Collection<ProjectItem> getProjects() {
        return projects_;
    }

    public void setProjects(Collection<ProjectItem> projects) {
        projects_ = projects;
    }

    @Override
    public Collection<ProjectItem> getRepositories() {
        return repositories_;
    }

    public void setRepositories(Collection<ProjectItem> repositories) {
        repositories_ = repositories;
    }

    @Override
    public Collection<ProjectRepositoryItem> getWorkspaces() {
        return workspaces_;
    }

    public void setWorkspaces(Collection<ProjectRepositoryItem> workspaces) {
        workspaces_ = workspaces;
    }

    @Override
    public Collection<ProjectRepositoryItem> getCustomFormats() {
        return customFormats_;
    }

    public void setCustomFormats(Collection<ProjectRepositoryItem> customFormats) {
        customFormats_ = customFormats;
    }

    @Override
    public Collection<ProjectRepositoryItem> getCustomTransformers() {
        return customTransformers_;
    }

    public void setCustomTransformers(Collection<ProjectRepositoryItem> customTransformers) {
        customTransformers_ = customTransformers;
    }

    @Override
    public Collection<ProjectRepositoryItem> getTemplates() {
        return templates_;
    }

    public void setTemplates(Collection<ProjectRepositoryItem> templates) {
        templates_ = templates;
    }

    @Override
    public Collection<ProjectScheduleItem> getSchedules() {
        return schedules_;
    }

    public void setSchedules(Collection<ProjectScheduleItem> schedules) {
        schedules_ = schedules;
    }

    @Override
    public Collection<ProjectItem> getTopics() {
        return topics_;
    }

    public void setTopics(Collection<ProjectItem> topics) {
        topics_ = topics;
    }

    @Override
    public Collection<ProjectItem> getSubscriptions() {
        return subscriptions_;
    }

    public void setSubscriptions(Collection<ProjectItem> subscriptions) {
        subscriptions_ = subscriptions;
    }

    @Override
    public Collection<ProjectItem> getPublications() {
        return publications_;
    }

    public void setPublications(Collection<ProjectItem> publications) {
        publications_ = publications;
    }

    @Override
    public Collection<ProjectItem> getResourceConnections() {
        return resourceConnections_;
    }

    public void setResourceConnections(Collection<ProjectItem> resourceConnections) {
        resourceConnections_ = resourceConnections;
    }

    @Override
    public Collection<ProjectResourcePathItem> getResourcePaths() {
        return resourcePaths_;
    }

    public void setResourcePaths(Collection<ProjectResourcePathItem> resourcePaths) {
        resourcePaths_ = resourcePaths;
    }

    @Override
    public Collection<ProjectCleanupTaskItem> getCleanupTasks() {
        return cleanupTasks_;
    }

    public void setCleanupTasks(Collection<ProjectCleanupTaskItem> cleanupTasks) {
        cleanupTasks_ = cleanupTasks;
    }

    @Override
    public Collection<ProjectItem> getConnections() {
        return connections_;
    }

    public void setConnections(Collection<ProjectItem> connections) {
        connections_ = connections;
    }

    /**
     * Accounts, tokens and roles are exposed under shorter names than their fields; the accounts,
     * tokens and roles keys of ProjectItemType address these same lists.
     */
    @Override
    public Collection<ProjectItem> getAccounts() {
        return userAccounts_;
    }

    public void setAccounts(Collection<ProjectItem> accounts) {
        userAccounts_ = accounts;
    }

    @Override
    public Collection<ProjectTokenItem> getTokens() {
        return userTokens_;
    }

    public void setTokens(Collection<ProjectTokenItem> tokens) {
        userTokens_ = tokens;
    }

    @Override
    public Collection<ProjectItem> getRoles() {
        return userRoles_;
    }

    public void setRoles(Collection<ProjectItem> roles) {
        userRoles_ = roles;
    }
    
    @Wrapped(child="property", dialect=SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value="Automations in the project.")
    public Collection<MutableProjectAutomationItem> getAutomations() {
        return automations_;
    }

    public void setAutomations(Collection<MutableProjectAutomationItem> automations) {
        automations_ = automations;
    }  
    
    @Override
    public Collection<ProjectItem> getApps() {
        return apps_;
    }

    public void setApps(Collection<ProjectItem> apps) {
        apps_ = apps;
    }
    
    @Override
    public Collection<ProjectItem> getAppSuites() {
        return appSuites_;
    }

    public void setAppSuites(Collection<ProjectItem> appSuites) {
        appSuites_ = appSuites;
    }
    
    /**
     * Same annotation pattern as getAutomations, applied to the stream list.
     */
    @Wrapped(child="property", dialect=SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(value="Streams in the project.")
    public Collection<MutableProjectStreamItem> getStreams() {
        return streams_;
    }

    public void setStreams(Collection<MutableProjectStreamItem> streams) {
        streams_ = streams;
    }
    
    /**
     * Removes at most one item of the given kind and reports whether one was removed; false means
     * either no match or a kind with no case here. Name-keyed kinds ignore scope and delegate to
     * the name helper; the four repository kinds delegate to removeRepositoryItem; the rest are
     * matched inline. For example, removing a workspace with scope Samples and name a.fmw drops
     * the first workspace whose repository is Samples and name is a.fmw, and leaves any later
     * duplicate in place.
     */
    public boolean removeItem(ProjectItemType type, String scope, String itemName){
        switch(type){
            case projects:
                return removeItem(projects_, itemName);
            case repositories:
                return removeItem(repositories_, itemName);
            case workspaces:
                return removeRepositoryItem(workspaces_, scope, itemName);
            case customformats:
                return removeRepositoryItem(customFormats_, scope, itemName);
            case customtransformers:
                return removeRepositoryItem(customTransformers_, scope, itemName);
            case templates:
                return removeRepositoryItem(templates_, scope, itemName);
            case schedules:
                // Each inline case removes through the iterator, because removing through the list
                // while iterating an ArrayList would throw ConcurrentModificationException.
                Iterator<ProjectScheduleItem> scheduleIter = schedules_.iterator();
                while(scheduleIter.hasNext()){
                    ProjectScheduleItem schedule = scheduleIter.next();
                    // Both parts must match: scope against the category and itemName against the
                    // name.
                    if(schedule.getCategory().equals(scope)
                       && schedule.getName().equals(itemName)){
                        scheduleIter.remove();
                        // Returning right after the first removal is what limits a call to a
                        // single entry.
                        return true;
                    }
                }
                break;
            case topics:
                return removeItem(topics_, itemName);
            case subscriptions:
                return removeItem(subscriptions_, itemName);
            case publications:
                return removeItem(publications_, itemName);
            case resourceconnections:
                return removeItem(resourceConnections_, itemName);
            case resourcepaths: 
                // The lookup is shared with itemExists, so both agree on slash handling;
                // remove(Object) then drops the first element equal to the instance found.
                ProjectResourcePathItem item = getResourcePathItem(scope, itemName);
                if(item != null){
                    return resourcePaths_.remove(item);
                }
                break;
            case cleanuptasks:
                Iterator<ProjectCleanupTaskItem> taskIter = cleanupTasks_.iterator(); 
                while(taskIter.hasNext()){
                    ProjectCleanupTaskItem task = taskIter.next();
                    // Cleanup tasks use the same category-plus-name key as schedules.
                    if(task.getCategory().equals(scope)
                       && task.getName().equals(itemName)){
                        taskIter.remove();
                        return true;
                    }
                }
                break;
            case connections:
                return removeItem(connections_, itemName);
            case accounts:
                return removeItem(userAccounts_, itemName);
            case tokens:
                Iterator<ProjectTokenItem> tokenIter = userTokens_.iterator();
                while(tokenIter.hasNext()){
                    ProjectTokenItem token = tokenIter.next();
                    // For tokens, scope is compared with the owning user name, so equal token
                    // names under different users stay distinct.
                    if(token.getUserName().equals(scope)
                       && token.getName().equals(itemName)){
                        tokenIter.remove();
                        return true;
                    }
                }
                break;
            case roles:
                return removeItem(userRoles_, itemName);
            case automations:
                Iterator<MutableProjectAutomationItem> iter = automations_.iterator();
                while(iter.hasNext()){
                    MutableProjectAutomationItem automation = iter.next();
                    // Automations ignore scope and compare itemName with getUuid().
                    if(automation.getUuid().equals(itemName)){
                        iter.remove();
                        return true;
                    }
                }
                break;
            case apps:
                return removeItem(apps_, itemName);
            case appsuites:
                return removeItem(appSuites_, itemName);
            case streams:
                Iterator<MutableProjectStreamItem> streamIter = streams_.iterator();
                while(streamIter.hasNext()) {
                    MutableProjectStreamItem stream = streamIter.next();
                    // Streams follow the automation rule: scope is unused and itemName must equal
                    // the uuid.
                    if(stream.getUuid().equals(itemName)){
                        streamIter.remove();
                        return true;
                    }
                }
                break;
            // Kinds with no case fall through to the final false.
            default:
        }
        
        return false;
    }
    
    /**
     * Removes the first ProjectItem whose name equals itemName through the iterator, so with
     * duplicates each call takes out one. The comparison uses String.equals, which is exact and
     * case-sensitive.
     */
    private boolean removeItem(Collection<ProjectItem> items, String itemName){
        Iterator<ProjectItem> iter = items.iterator();
        while(iter.hasNext()){ 
            ProjectItem item = iter.next();
            if(item.getName().equals(itemName)){
                iter.remove();
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Both the repository name and the item name must match, so a workspace of the same name in
     * another repository is left untouched.
     */
    private boolean removeRepositoryItem(Collection<ProjectRepositoryItem> items, String scope, String itemName){
        Iterator<ProjectRepositoryItem> repoItemIter = items.iterator();
        while(repoItemIter.hasNext()){
            ProjectRepositoryItem repositoryItem = repoItemIter.next();
            if(repositoryItem.getRepositoryName().equals(scope)
                    && repositoryItem.getName().equals(itemName)){
                repoItemIter.remove();
                return true;
            }
        }
        
        return false;
    }
    
    
    /**
     * Appends a new bean of the right kind built from scope and itemName, without checking for an
     * existing match; calling it twice with the same arguments leaves two entries, which
     * removeItem then takes out one per call. Kinds keyed by a second value receive scope,
     * name-keyed kinds drop it, and kinds with no case change nothing.
     */
    public void addItem(ProjectItemType type, String scope, String itemName){
        switch(type){
            case projects:
                projects_.add(new ProjectItem(itemName));
                break;
            case repositories:
                repositories_.add(new ProjectItem(itemName));
                break;
            case workspaces:
                // The four repository kinds receive scope, which their later lookups compare with
                // getRepositoryName().
                workspaces_.add(new ProjectRepositoryItem(scope, itemName));
                break;
            case customformats:
                customFormats_.add(new ProjectRepositoryItem(scope, itemName));
                break;
            case customtransformers:
                customTransformers_.add(new ProjectRepositoryItem(scope, itemName));
                break;
            case templates:
                templates_.add(new ProjectRepositoryItem(scope, itemName));
                break;
            case schedules:
                // Schedules and cleanup tasks receive scope, which their later lookups compare
                // with getCategory().
                schedules_.add(new ProjectScheduleItem(scope, itemName));
                break;
            case topics:
                topics_.add(new ProjectItem(itemName));
                break;
            case subscriptions:
                subscriptions_.add(new ProjectItem(itemName));
                break;
            case publications:
                publications_.add(new ProjectItem(itemName));
                break;
            case resourceconnections:
                resourceConnections_.add(new ProjectItem(itemName));
                break;
            case resourcepaths:
                // For resource paths, later lookups compare scope with getName() and itemName with
                // the trimmed getPath().
                resourcePaths_.add(new ProjectResourcePathItem(scope, itemName));
                break;
            case cleanuptasks:
                cleanupTasks_.add(new ProjectCleanupTaskItem(scope, itemName));
                break;
            case connections:
                connections_.add(new ProjectItem(itemName));
                break;
            case accounts:
                userAccounts_.add(new ProjectItem(itemName));
                break;
            case tokens:
                // For tokens, later lookups compare scope with getUserName().
                userTokens_.add(new ProjectTokenItem(scope, itemName));
                break;
            case roles:
                userRoles_.add(new ProjectItem(itemName));
                break;
            case automations:
                // Automations and streams are built from itemName alone, and itemExists and
                // removeItem compare itemName with getUuid() for these kinds.
                automations_.add(new MutableProjectAutomationItem(itemName));
                break;
            case apps:
                apps_.add(new ProjectItem(itemName));
                break;
            case appsuites:
                appSuites_.add(new ProjectItem(itemName));
                break;
            case streams:
                streams_.add(new MutableProjectStreamItem(itemName));
                break;
            default:
        }
    }
    
    /**
     * Read-only counterpart of removeItem: it uses the same key for every kind, so it returns true
     * exactly when removeItem with the same arguments would find an entry to remove. Kinds with no
     * case answer false.
     */
    public boolean itemExists(ProjectItemType type, String scope, String itemName){
        switch(type){
            case projects:
                return itemExists(projects_, itemName);
            case repositories:
                return itemExists(repositories_, itemName);
            case workspaces:
                return repoItemExists(workspaces_, scope, itemName);
            case customformats:
                return repoItemExists(customFormats_, scope, itemName);
            case customtransformers:
                return repoItemExists(customTransformers_, scope, itemName);
            case templates:
                return repoItemExists(templates_, scope, itemName);
            case schedules:
                // Same category-plus-name key that removeItem uses for schedules.
                for(ProjectScheduleItem schedule : schedules_){
                    if(schedule.getCategory().equals(scope)
                       && schedule.getName().equals(itemName)){
                        return true;
                    }
                }
                break;
            case topics:
                return itemExists(topics_, itemName);
            case subscriptions:
                return itemExists(subscriptions_, itemName);
            case publications:
                return itemExists(publications_, itemName);
            case resourceconnections:
                return itemExists(resourceConnections_, itemName);
            case resourcepaths:
                // A non-null result from the shared lookup means a match; null leads to the final
                // false.
                ProjectResourcePathItem item = getResourcePathItem(scope, itemName);
                if(item != null){
                    return true;
                } 
                break;
            case cleanuptasks:
                // Cleanup tasks are checked against category and name, as in removeItem.
                for(ProjectCleanupTaskItem task : cleanupTasks_){
                    if(task.getCategory().equals(scope)
                       && task.getName().equals(itemName)){
                        return true;
                    }
                }
                break;
            case connections:
                return itemExists(connections_, itemName);
            case accounts:
                return itemExists(userAccounts_, itemName);
            case tokens:
                // Token match needs both the user name and the token name.
                for(ProjectTokenItem token : userTokens_){
                    if(token.getUserName().equals(scope)
                       && token.getName().equals(itemName)){
                        return true;
                    }
                }
                break;
            case roles:
                return itemExists(userRoles_, itemName);
            case automations:
                // Automations are found by uuid alone, scope being unused.
                for(MutableProjectAutomationItem automation : automations_){
                    if(automation.getUuid().equals(itemName)){
                        return true;
                    }
                }
                break;
            case apps:
                return itemExists(apps_, itemName);
            case appsuites:
                return itemExists(appSuites_, itemName);
            case streams:
                // After a failed scan, control falls into the default case, which only breaks, so
                // the result is false.
                for(MutableProjectStreamItem stream : streams_){
                    if(stream.getUuid().equals(itemName)){
                        return true;
                    }
                }
            default:
                break;
        }
        
        return false;
    }
    
    /**
     * Linear scan requiring both repository name and item name to match; used for the four
     * repository kinds.
     */
    private boolean repoItemExists(Collection<ProjectRepositoryItem> items, String scope, String itemName){
        for(ProjectRepositoryItem repositoryItem : items){
            if(repositoryItem.getRepositoryName().equals(scope)
                    && repositoryItem.getName().equals(itemName)){
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Linear scan by exact, case-sensitive name for every kind that ignores scope.
     */
    private boolean itemExists(Collection<ProjectItem> items, String itemName){
        for(ProjectItem item : items){
            if(item.getName().equals(itemName)){
                return true;
            }
        }
        
        return false;
    }

    /**
     * Strips at most one slash from each end: "/data/in/" becomes "data/in", "//x" becomes "/x",
     * and "/" becomes the empty string because after the first cut nothing is left to end with a
     * slash. A null argument throws NullPointerException at startsWith.
     */
    private String trimLeadingTrailingSlash(String sharedResPath) {
        String trimmedName = sharedResPath;
        if(trimmedName.startsWith("/")){
            trimmedName = trimmedName.substring(1);
        }

        if(trimmedName.endsWith("/")){
            trimmedName = trimmedName.substring(0, (trimmedName.length() - 1));
        }
        
        return trimmedName;
    }

    /**
     * Returns the first resource path whose name equals scope and whose trimmed path equals the
     * trimmed itemName, or null when none does; each stored path is trimmed again on every call.
     * For example, itemName "/data/" and a stored path "data" both trim to "data" and so match.
     */
    private ProjectResourcePathItem getResourcePathItem(String scope, String itemName) {
        String itemNameTrimmed = trimLeadingTrailingSlash(itemName);
        for(ProjectResourcePathItem resourcePath : resourcePaths_){
            String resourcePathTrimmed = trimLeadingTrailingSlash(resourcePath.getPath());

            // The scope check comes first, so entries of other resources are passed over whatever
            // their path.
            if(resourcePath.getName().equals(scope)
               && resourcePathTrimmed.equals(itemNameTrimmed)){
                return resourcePath; 
            }
        }
        
        return null;
    }
}
