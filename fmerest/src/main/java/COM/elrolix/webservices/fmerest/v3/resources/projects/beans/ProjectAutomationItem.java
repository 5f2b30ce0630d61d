package COM.elrolix.webservices.fmerest.v3.resources.projects.beans;

import COM.elrolix.fmeserver.api.project.IFMEProjectItem;

/**
 * An automation item of a project, as a project shows it.
 */
public class ProjectAutomationItem extends MutableProjectAutomationItem
{
    public ProjectAutomationItem(IFMEProjectItem original)
    {
        super(original);
    }
}
