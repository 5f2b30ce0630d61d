package COM.elrolix.webservices.fmerest.v3.resources.appsuites.beans;

import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * Represents a serialiazble ServerAppSuite.
 */
@Marshal(name = "serverAppSuite")
public class ServerAppSuite {

    /**
     * Name of the SeverAppSuite.
     */
    @ApiModelProperty(
        value = "Server App Suite name.",
        required = true)
    public final String name;

    /**
     * Description of the SeverAppSuite.
     */
    @ApiModelProperty(
        value = "Server App Suite description.")
    public String description;

    /**
     * Links for the suite.
     */
    @ApiModelProperty(
        value = "Server App Suite links.")
    public final List<ServerAppSuiteLink> links;

    /**
     * Styling for the suite.
     */
    @ApiModelProperty(
        value = "Server App Suite styling.")
    public final ServerAppSuiteStyling styling;

    /**
     * Whether the suite requires a user to authenticate.
     */
    @ApiModelProperty(
        value = "Whether the Server App Suite requires user authentication.",
        required = true)
    public final boolean requireAuth;

    /**
     * The list of roles that are authorized to see this suite.
     */
    @Wrapped(child = "authorizedRoles", dialect = SyntaxDialect.CollectionWrapped)
    @ApiModelProperty(
        value = "Roles that are authorized to use this server app suite.")
    public final List<String> authorizedRoles;

    /**
     * The owner of the suite.
     */
    @ApiModelProperty(
        value = "Owner of the Server App Suite",
        required = true)
    public final String owner;

    /**
     * the last user that saved the suite.
     */
    @ApiModelProperty(
        value = "User that last saved the Server App Suite.",
        required = true)
    public final String lastSaveUser;

    /**
     * the last time the suite was saved.
     */
    @ApiModelProperty(
        value = "Date/time when the Server App Suite was last saved.",
        required = true)
    public final String lastSaveDate;

    /**
     * Whether the suite is considered sharable.
     */
    @ApiModelProperty(
            value = "Whether the Server App Suite is sharable or not",
            required = true)
    public final boolean sharable;

    /**
     * Construct an serializable ServerAppSuite object.
     * @param name the suite name
     * @param description the suite description
     * @param links the suite links
     * @param styling the suite styling
     * @param requireAuth whether the suite requires authentication
     * @param authorizedRoles the list of roles that are authorized to use this appsuite
     * @param owner The owner of this SeverAppSuite
     * @param lastSaveUser the last user that saved the AppSuite
     * @param lastSaveDate The last time this appsuite was saved
     * @param sharable Whether this appsuite is considered sharable
     */
    public ServerAppSuite(String name,
                          String description,
                          List<ServerAppSuiteLink> links,
                          ServerAppSuiteStyling styling,
                          boolean requireAuth,
                          List<String> authorizedRoles,
                          String owner,
                          String lastSaveUser,
                          Date lastSaveDate,
                          boolean sharable) {
        this.name = name;
        // Description is the only non-final field, so it can be set again after construction.
        // Every other value is fixed here.
        this.description = description;
        // The list is stored as passed, with no copy made here, so final only fixes the reference.
        // Later changes the caller makes to this list appear in the marshalled suite.
        this.links = links;
        this.styling = styling;
        this.requireAuth = requireAuth;
        // As with links, the caller's list is kept by reference, so later changes to it also reach
        // the marshalled suite.
        this.authorizedRoles = authorizedRoles;
        this.owner = owner;
        this.lastSaveUser = lastSaveUser;
        // The date is formatted once here and kept as a String, so the marshalled value is
        // whatever FormattedDate.formatDateOutput returns. Changing the field back to Date would
        // change the serialized form that clients see for lastSaveDate.
        this.lastSaveDate = FormattedDate.formatDateOutput(lastSaveDate);
        this.sharable = sharable ;
    }
}
