/*
 * Converts a server-side automation into REST response beans that are marshaled under the name
 * "workflow". create builds the summary form with only name and tags.
 * AutomationWithId.createWithId builds the full form, adding the identifier, the formatted
 * creation and update dates, the owner and three boolean flags. Both factories call init first, so
 * the shared name and tags are filled the same way in either form.
 */
package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.IFMEAutomation;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Collections;
import java.util.List;

@Marshal(name = "workflow")
public class Automation
{
    @ApiModelProperty(value = "Workflow name", required = true)
    public String name;

    @ApiModelProperty("Associated tags")
    public List<String> tags = Collections.emptyList();

    public Boolean hasJsonPrompt;

    @Marshal(name = "workflow")
    public static class AutomationWithId extends Automation
    {
        @ApiModelProperty(value = "Workflow ID", required = true)
        public String id;

        @ApiModelProperty("Date when this workflow was created")
        public String dateCreated;

        @ApiModelProperty("Date when this workflow was last updated")
        public String dateUpdated;

        @ApiModelProperty("Workflow owner name")
        public String owner;

        @ApiModelProperty("Whether this workflow is enabled")
        public boolean enabled;

        @ApiModelProperty("Whether this workflow has a manual trigger")
        public boolean hasManualTrigger;

        @ApiModelProperty("Whether this workflow has a JSON prompt associated with the manual trigger")
        public boolean hasJsonPrompt;

        public static AutomationWithId createWithId(IFMEAutomation original)
        {
            AutomationWithId automation = new AutomationWithId();
            // init runs before the subclass fields are set, so name and tags come from the same
            // source object as the id, dates, owner and flags.
            automation.init(original);

            // The id is rendered with toString of whatever getId returns, so its text form is set
            // by that type.
            automation.id = original.getId().toString();
            automation.dateCreated = FormattedDate.formatDateOutput(original.getDateCreated());
            automation.dateUpdated = FormattedDate.formatDateOutput(original.getDateUpdated());
            automation.owner = original.getOwner();
            automation.enabled = original.getIsEnabled();
            automation.hasManualTrigger = original.getHasManualTrigger();
            automation.hasJsonPrompt = original.getHasJsonPrompt();

            return automation;
        }
    }

    public static Automation create(IFMEAutomation original)
    {
        Automation automation = new Automation();
        automation.init(original);
        return automation;
    }

    /**
     * Final, so subclasses cannot change how the shared fields are copied; package-private, so
     * only code in this package can call it.
     */
    final void init(IFMEAutomation original)
    {
        this.name = original.getName();
        this.tags = original.getTags();
    }
}
