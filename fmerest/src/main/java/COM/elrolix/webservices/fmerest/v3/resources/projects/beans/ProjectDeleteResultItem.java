/*
 * Describes one project item in a delete result as a pair: a category key string and the item
 * wrapped in the bean class for its type. The constructor picks both in a single switch on the
 * item's type. The key strings match the collection property names that Project exposes, such as
 * accounts, tokens and roles for user items. There are no setters, so both values are fixed after
 * construction.
 */
package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name = "projectDeleteResultItem")
public class ProjectDeleteResultItem
{
    /**
     * Both fields stay null when the item's type matches no case, since the switch has no default;
     * callers then see a null type and a null item.
     */
    private String type_ = null;
    private IProjectItem item_ = null;

    /**
     * Example: an item of type SHAREDRESOURCE gives type "resourceConnections" and a plain
     * ProjectItem wrapper. The item must be non-null, because getType is called on it directly.
     */
    public ProjectDeleteResultItem(IFMEProjectItem item)
    {
        switch (item.getType())
        {
            case PROJECT:
                type_ = "projects";
                item_ = new ProjectItem(item);
                break;
            case REPOSITORY:
                type_ = "repositories";
                item_ = new ProjectItem(item);
                break;
            case WORKSPACE:
                type_ = "workspaces";
                item_ = new ProjectRepositoryItem(item);
                break;
            case CUSTOMFORMAT:
                type_ = "customFormats";
                item_ = new ProjectRepositoryItem(item);
                break;
            case CUSTOMTRANSFORM:
                type_ = "customTransformers";
                item_ = new ProjectRepositoryItem(item);
                break;
            case TEMPLATE:
                type_ = "templates";
                item_ = new ProjectRepositoryItem(item);
                break;
            case SCHEDULE:
                type_ = "schedules";
                item_ = new ProjectScheduleItem(item);
                break;
            case TOPIC:
                type_ = "topics";
                item_ = new ProjectItem(item);
                break;
            case SUBSCRIPTION:
                type_ = "subscriptions";
                item_ = new ProjectItem(item);
                break;
            case PUBLICATION:
                type_ = "publications";
                item_ = new ProjectItem(item);
                break;
            case SHAREDRESOURCE:
                type_ = "resourceConnections";
                item_ = new ProjectItem(item);
                break;
            case SHAREDRESOURCEPATH:
                type_ = "resourcePaths";
                item_ = new ProjectResourcePathItem(item);
                break;
            case CLEANUPTASK:
                type_ = "cleanupTasks";
                item_ = new ProjectCleanupTaskItem(item);
                break;
            case NAMEDCONNECTION:
                type_ = "connections";
                item_ = new ProjectItem(item);
                break;
            case USERACCOUNT:
                type_ = "accounts";
                item_ = new ProjectItem(item);
                break;
            case USERROLE:
                type_ = "roles";
                item_ = new ProjectItem(item);
                break;
            // Automations and streams are wrapped in their mutable bean classes here; these must
            // be assignable to IProjectItem for item_ to hold them.
            case AUTOMATION:
                type_ = "automations";
                item_ = new MutableProjectAutomationItem(item);
                break;
            case USERTOKEN:
                type_ = "tokens";
                item_ = new ProjectTokenItem(item);
                break;
            case APP:
                type_ = "apps";
                item_ = new ProjectItem(item);
                break;
            case APPSUITE:
                type_ = "appSuites";
                item_ = new ProjectItem(item);
                break;
            case STREAM:
                type_ = "streams";
                item_ = new MutableProjectStreamItem(item);
                break;
        }
    }

    @ApiModelProperty(value = "Project item type.", required = true)
    public String getType()
    {
        return type_;
    }

    @ApiModelProperty(value = "Project item.", required = true)
    public IProjectItem getItem()
    {
        return item_;
    }
}
