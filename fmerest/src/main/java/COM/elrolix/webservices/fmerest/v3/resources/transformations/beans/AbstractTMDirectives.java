package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Directives of a job kept as text under their names: in the FME directives of a transformation
 * request (so setting one sets it on the request), or on their own.
 */
public abstract class AbstractTMDirectives
{
	public static final String kPriority = "priority";
	public static final String kTag = "tag";
	public static final String kTTC = "ttc";
	public static final String kTTL = "ttl";
	public static final String kDescription = "description";

	/** The names of the transformation manager directives. */
	public static final List<String> NAMES = List.of(kPriority, kTag, kTTC, kTTL, kDescription);

	protected final Map<String, String> directives_;

	protected AbstractTMDirectives()
	{
		directives_ = new HashMap<String, String>();
	}

	protected AbstractTMDirectives(IFMETransformationRequest request)
	{
		try
		{
			directives_ = request.getFMEDirectives();
		}
		catch (FMEServerException e)
		{
			throw new RuntimeFMEServerException(e);
		}
	}

	/** Sets the directive, or removes it for null. */
	protected void put(String name, Object value)
	{
		if (value == null)
			directives_.remove(name);
		else
			directives_.put(name, value.toString());
	}

	/** Sets each of the names that the other directives hold. */
	protected void copy(AbstractTMDirectives other, List<String> names)
	{
		if (other != null)
			for (String name : names)
				if (other.directives_.containsKey(name))
					directives_.put(name, other.directives_.get(name));
	}

	protected Long number(String name)
	{
		String value = directives_.get(name);
		return value == null ? null : Long.valueOf(value);
	}

	@Override
	public String toString()
	{
		return directives_.toString();
	}
}
