package COM.elrolix.webservices.fmerest.v3.resources.apps.beans;

/**
 * A published parameter value an FME Server App gives its workspace.
 */
public interface IServerAppParameter
{
	String getName();

	/** Whether the app shows the parameter to its users. */
	boolean getShowInApp();

	/** Whether the workspace's default is used instead of the value. */
	boolean getUseDefaultValue();

	/** The value as text. */
	String rawValue();
}
