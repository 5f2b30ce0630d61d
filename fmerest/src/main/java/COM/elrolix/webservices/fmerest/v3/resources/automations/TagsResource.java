package COM.elrolix.webservices.fmerest.v3.resources.automations;

/**
 * The tags of automation workflows (located by {@link AutomationsResource}). It serves nothing yet.
 */
public class TagsResource {
}
