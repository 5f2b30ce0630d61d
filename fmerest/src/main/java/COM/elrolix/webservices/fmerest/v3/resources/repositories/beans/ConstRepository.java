package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMERepository;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.Workspace;

/**
 * A repository as the core has it, and the details of its items.
 */
@Marshal(name = "repository")
public class ConstRepository
{
	@Hide public final IFMERepository original;

	protected ConstRepository(IFMERepository original)
	{
		this.original = original;
	}

	public static ConstRepository create(IFMERepository original)
	{
		return original == null ? null : new ConstRepository(original);
	}

	public String getName() throws FMEServerException
	{
		return original.getName();
	}

	/** The details of the item of the name, by its type; null if the repository has no such item. */
	public IItem item(String name) throws FMEServerException
	{
		if (!original.itemExists(name))
			return null;
		switch (original.getItem(name).getType())
		{
		case WORKSPACE:
			return Workspace.create(original.getWorkspace(name), original);
		case CUSTOMFORMAT:
			return CustomFormat.create(original.getCustomFormat(name), original);
		case CUSTOMTRANSFORM:
			return CustomTransformer.create(original.getCustomTransformer(name), original);
		case TEMPLATE:
			return Template.create(original.getTemplate(name), original);
		default:
			return null;
		}
	}
}
