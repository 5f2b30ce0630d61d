package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import java.util.Collection;

/**
 * Several values for a parameter that takes a list.
 */
public class VectorBoundInstance extends AbstractBoundInstance
{
	public VectorBoundInstance(IParameter meta)
	{
		super(meta);
	}

	public void setValue(Collection<? extends CharSequence> values)
	{
		setEncoded(values);
	}
}
