package COM.elrolix.webservices.fmerest.v3.resources.automations;

/**
 * The preview image of an automation workflow (located by {@link AutomationsResource}). It serves nothing yet.
 */
public class PreviewResource {

    /**
     * Workflow ID.
     */
    String id;
}
