package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

/**
 * A single value for a parameter the workspace describes.
 */
public class ScalarBoundInstance extends AbstractBoundInstance
{
	public ScalarBoundInstance(IParameter meta)
	{
		super(meta);
	}

	public void setValue(String value)
	{
		setEncoded(value);
	}
}
