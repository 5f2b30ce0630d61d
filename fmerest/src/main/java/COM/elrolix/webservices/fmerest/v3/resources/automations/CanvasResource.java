package COM.elrolix.webservices.fmerest.v3.resources.automations;

/**
 * The components of an automation workflow (located by {@link AutomationsResource}). It serves nothing yet.
 */
public class CanvasResource {

    /**
     * Workflow ID.
     */
    String id;
}
