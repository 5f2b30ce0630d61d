package COM.elrolix.webservices.fmerest.v3.resources.deployments.beans;

/**
 * The kinds of FME engine: standard engines always run, dynamic engines are started for the jobs waiting.
 */
public enum EngineType
{
	STANDARD, DYNAMIC;

	/** The kind the core names (in any case); null for another name. */
	public static EngineType toEngineType(String type)
	{
		for (EngineType kind : values())
			if (kind.name().equalsIgnoreCase(type))
				return kind;
		return null;
	}
}
