package COM.elrolix.webservices.fmerest.v3.library.except.response;

import java.util.Set;

/**
 * An error about a resource whose dependencies cannot be resolved; names them.
 */
public class DependenciesResponseNode extends ResourceCentricResponseNode
{
	private final Set<String> dependencies_;

	public DependenciesResponseNode(String message, String resource, Reason reason, Set<String> dependencies)
	{
		super(message, resource, reason);
		dependencies_ = dependencies;
	}

	public Set<String> getDependencies()
	{
		return dependencies_;
	}
}
