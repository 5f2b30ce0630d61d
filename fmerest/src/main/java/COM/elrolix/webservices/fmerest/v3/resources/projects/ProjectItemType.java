package COM.elrolix.webservices.fmerest.v3.resources.projects;

/**
 * The kinds of item a project holds, named as in the project paths ({@code /projects/{project}/items/{type}}).
 */
public enum ProjectItemType
{
	projects, repositories, workspaces, customformats, customtransformers, templates, schedules, topics,
	subscriptions, publications, resourceconnections, resourcepaths, cleanuptasks, connections, accounts,
	tokens, roles, automations, apps, appsuites, streams
}
