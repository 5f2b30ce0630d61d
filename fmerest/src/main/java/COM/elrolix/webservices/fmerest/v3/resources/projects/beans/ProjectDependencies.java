/*
 * Turns a flat list of server dependency records into a tree of dependency beans grouped by kind.
 * The constructor walks the list once and appends each record to the list for its type. For
 * workspaces and apps it recurses into a new ProjectDependencies built from the child records, so
 * nesting depth follows the input. Lists stay null for kinds with no records, and records of other
 * types are ignored.
 */
package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectDependencyItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Marshal(name = "projectDependencies")
public class ProjectDependencies
{
    /**
     * Each list is created on the first record of its kind and keeps input order.
     */
    private Collection<WorkspaceDependency> workspaces_ = null;
    private Collection<TopicDependency> topics_ = null;
    private Collection<ResourcePathDependency> resourcePaths_ = null;
    private Collection<ResourceConnectionDependency> resourceConnections_ = null;
    private Collection<UserAccountDependency> userAccounts_ = null;
    private Collection<UserTokenDependency> userTokens_ = null;
    private Collection<ServerAppDependency> apps_ = null;
    private Collection<ConnectionDependency> connections_ = null;

    /**
     * The list must be non-null, and an empty list leaves every collection null. Example:
     * [WORKSPACE w with child TOPIC t, TOPIC u] gives workspaces_ holding w with a nested bean
     * whose topics_ is [t], and topics_ here holding only u.
     */
    public ProjectDependencies(List<IFMEProjectDependencyItem> dependencies)
    {
        for (IFMEProjectDependencyItem dep : dependencies)
        {
            switch (dep.getType())
            {
                case WORKSPACE:
                    if (workspaces_ == null)
                        workspaces_ = new ArrayList<>();
                    // Children are wrapped only when present: a null or empty child list gives
                    // null nested dependencies, not an empty bean, and this also ends the
                    // recursion.
                    ProjectDependencies nestedDependencies = dep.getDependencies() == null || dep.getDependencies().isEmpty() ? null : new ProjectDependencies(dep.getDependencies());
                    workspaces_.add(new WorkspaceDependency(dep.getScope(), dep.getItemName(), nestedDependencies));
                    break;
                case TOPIC:
                    if (topics_ == null)
                    {
                        topics_ = new ArrayList<>();
                    }
                    topics_.add(new TopicDependency(dep.getItemName()));
                    break;
                case SHAREDRESOURCEPATH:
                    if (resourcePaths_ == null)
                        resourcePaths_ = new ArrayList<>();
                    resourcePaths_.add(new ResourcePathDependency(dep.getScope(), dep.getItemName()));
                    break;
                case SHAREDRESOURCECONNECTION:
                    if (resourceConnections_ == null)
                        resourceConnections_ = new ArrayList<>();
                    resourceConnections_.add(new ResourceConnectionDependency(dep.getItemName()));
                    break;
                case USERACCOUNT:
                    if (userAccounts_ == null)
                        userAccounts_ = new ArrayList<>();
                    userAccounts_.add(new UserAccountDependency(dep.getItemName()));
                    break;
                case USERTOKEN:
                    if (userTokens_ == null)
                        userTokens_ = new ArrayList<>();

                    // Tokens, resource paths and workspaces keep the record's scope along with the
                    // name; topics, resource connections and accounts keep only the name.
                    userTokens_.add(new UserTokenDependency(dep.getScope(), dep.getItemName()));
                    break;
                case APP:
                    if (apps_ == null)
                        apps_ = new ArrayList<>();
                    // Reuses the nestedDependencies variable declared in the WORKSPACE case, which
                    // Java allows because a switch body is one scope; moving that declaration
                    // means declaring it here instead.
                    nestedDependencies = dep.getDependencies() == null || dep.getDependencies().isEmpty() ? null : new ProjectDependencies(dep.getDependencies());
                    apps_.add(new ServerAppDependency(dep.getItemName(), nestedDependencies));
                    break;
                case CONNECTION:
                    if (connections_ == null)
                        connections_ = new ArrayList<>();
                    // the connection usage is carried in the scope and reported in lower case
                    String connectionUsage = dep.getScope();
                    connections_.add(new ConnectionDependency(dep.getItemName(), connectionUsage.toLowerCase()));
                    break;
                // Any other dependency type is skipped without error.
                default:
                    break;
            }
        }
    }

    /**
     * Getters expose the internal lists directly; a null return means the input list had no record
     * of that kind.
     */
    @ApiModelProperty(value = "Resource path dependencies")
    public Collection<ResourcePathDependency> getResourcePaths()
    {
        return resourcePaths_;
    }

    @ApiModelProperty(value = "Resource connection dependencies")
    public Collection<ResourceConnectionDependency> getResourceConnections()
    {
        return resourceConnections_;
    }

    @ApiModelProperty(value = "Topic dependencies")
    public Collection<TopicDependency> getTopics()
    {
        return topics_;
    }

    @ApiModelProperty(value = "Workspace dependencies")
    public Collection<WorkspaceDependency> getWorkspaces()
    {
        return workspaces_;
    }

    /**
     * The user account and token lists are exposed as accounts and tokens, not by their field
     * names.
     */
    @ApiModelProperty(value = "User account dependencies")
    public Collection<UserAccountDependency> getAccounts()
    {
        return userAccounts_;
    }

    @ApiModelProperty(value = "User token dependencies")
    public Collection<UserTokenDependency> getTokens()
    {
        return userTokens_;
    }

    @ApiModelProperty(value = "Server app dependencies")
    public Collection<ServerAppDependency> getApps()
    {
        return apps_;
    }

    @ApiModelProperty(value = "Connection dependencies")
    public Collection<ConnectionDependency> getConnections()
    {
        return connections_;
    }
}
