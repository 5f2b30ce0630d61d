package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

/**
 * The shape of a published parameter's value.
 */
public enum ModelType
{
	/** one text */
	string,
	/** a list of texts */
	list
}
