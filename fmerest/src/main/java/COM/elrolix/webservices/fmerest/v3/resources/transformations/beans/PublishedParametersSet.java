/*
 * Holds a transformation request's published parameters as a Set of IInstance keyed by parameter
 * name, and writes each change back to the request through a ReceiverAdapter. When a workspace is
 * given, create loads its parameter definitions into meta before the request's current values are
 * read. A value with a definition becomes a typed instance, and any other value becomes a
 * RawInstance. Membership tests go by name only. orphans lists held names that have no workspace
 * definition, and Request.validate reports those as problems.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.IFMETransformationRequest;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.AbstractBoundInstance;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IInstance;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IParameter;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.ParameterFactory;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.RawInstance;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@Marshal(name = "publishedParameters")
@Wrapped(child = "parameter", dialect = SyntaxDialect.CollectionWrapped)
public class PublishedParametersSet implements Set<IInstance>
{
	/*
	 * Inner Classes
	 */

	public static interface ReceiverAdapter
	{
		/**
		 * This replaces the whole parameter map, and clear calls it with an empty map; add, addAll
		 * and remove use the single-key setter instead.
		 */
		public void set (Map<String, String> map);

		public Map<String, String> get ();

		public void set (String key, String value);

		public String get (String key);
	}

	/*
	 * Helper Methods
	 */

	public static PublishedParametersSet create (final IFMETransformationRequest original,
			final IFMEWorkspace workspace)
	{
		ReceiverAdapter receiver = new ReceiverAdapter()
		{
			@Override public void set (Map<String, String> map)
			{
				original.setPublishedParameters(map);
			}

			@Override public Map<String, String> get ()
			{
				return original.getPublishedParameters();

			}

			@Override public void set (String key, String value)
			{
				original.setPublishedParameter(key, value);
			}

			@Override public String get (String key)
			{
				return original.getPublishedParameter(key);
			}
		};

		return workspace == null ? new PublishedParametersSet(receiver) : new PublishedParametersSet(receiver,
				workspace.getParameters());
	}

	/*
	 * Members
	 */

	private final Map<String, IParameter>	meta		= new Hashtable<String, IParameter>();
	/**
	 * Maps each name to its instance, and iteration, size and contains report from this map. Being
	 * a Hashtable, it rejects a null name or a null instance with NullPointerException.
	 */
	private final Map<String, IInstance>	set			= new Hashtable<String, IInstance>();
	private final ReceiverAdapter			receiver;

	/*
	 * Constructor(s)
	 */

	private PublishedParametersSet (final ReceiverAdapter receiver)
	{
		this.receiver = receiver;
		populateFrom(receiver);
	}

	private PublishedParametersSet (final ReceiverAdapter receiver, final Collection<IFMEParameter> pubparams)
	{
		this.receiver = receiver;

		for (IFMEParameter pp : pubparams)
			meta.put(pp.getName(), ParameterFactory.createParameter(pp));

		// This runs after meta is filled, so that each value with a workspace definition becomes a
		// typed instance.
		populateFrom(receiver);
	}

	private void populateFrom (final ReceiverAdapter receiver)
	{
		// The request is read once here, and the three request-context keys are skipped, so they
		// never appear as members or as orphans.
		for (Map.Entry<String, String> ent : receiver.get().entrySet())
			if (!isInternalPublishedParameter(ent.getKey()))
				set.put(ent.getKey(), createPublishedParameter(ent.getKey(), ent.getValue()));
	}

	// These values should not be visible from the API
	private boolean isInternalPublishedParameter (String key)
	{
		return key.equals("FME_SERVER_REQUEST_PARAMETERS") || key.equals("FME_SERVER_REQUEST_URI")
				|| key.equals("FME_SERVER_REQUEST_HEADERS");
	}

	public IInstance createPublishedParameter (String sName)
	{
		// With no raw value given, a defined name gets a factory instance in its initial state and
		// an unknown name gets an unvalued RawInstance.
		if (meta.containsKey(sName))
			return ParameterFactory.createInstance(meta.get(sName));
		else
			return new RawInstance(sName);
	}

	public IInstance createPublishedParameter (String sName, String sRawValue)
	{
		if (meta.containsKey(sName))
		{
			IInstance instance = ParameterFactory.createInstance(meta.get(sName));
			instance.setRawValue(sRawValue);
			return instance;
		}
		else
			return new RawInstance(sName, sRawValue);
	}

	public Set<String> orphans ()
	{
		Set<String> missing = new HashSet<String>(set.keySet());
		// Keeps the held names the workspace does not define, and with no workspace every held
		// name counts. For example, held {A, FME_AUTOMATION_X, B} with defined {A} gives {B}.
		missing.removeAll(meta.keySet());

		// Automation parameters are not reported as orphans
		missing.removeIf(name -> name.startsWith("FME_AUTOMATION_"));

		return missing;
	}

	/*
	 * Collection Implementation
	 */

	@Override public boolean contains (Object o)
	{
		// This compares by name alone, so a different instance with the same name counts as
		// contained; a non-IInstance argument throws ClassCastException.
		return set.containsKey(((IInstance) o).getName());
	}

	@Override public Iterator<IInstance> iterator ()
	{
		return set.values().iterator();
	}

	@Override public Object[] toArray ()
	{
		return set.values().toArray();
	}

	@Override public <T> T[] toArray (T[] a)
	{
		return set.values().toArray(a);
	}

	@Override public boolean add (IInstance parameter)
	{
		// Returns true only when the name was new, so replacing an existing entry returns false
		// even though the value changed. The request write is attempted in either case, and an
		// IllegalArgumentException from it is swallowed, so the set keeps the instance even if the
		// request refused the value.
		boolean bAdded = null == set.put(parameter.getName(), parameter);
		try
		{
			receiver.set(parameter.getName(), parameter.getRawValue());
		}
		catch (IllegalArgumentException e)
		{
		}
		return bAdded;
	}

	@Override public boolean remove (Object o)
	{
		IInstance instance = ((IInstance) o);
		String key = instance.getName();

		boolean bRemoved = null != set.remove(key);

		// The request entry is reset rather than deleted: a bound instance writes its definition's
		// encoded default, and any other instance writes an empty string.
		if (instance instanceof AbstractBoundInstance)
		{
			AbstractBoundInstance boundinst = (AbstractBoundInstance) instance;
			receiver.set(key, boundinst.meta.encode(boundinst.meta.getDefaultValue()));
		}
		else
			receiver.set(key, "");

		return bRemoved;
	}

	@Override public boolean containsAll (Collection<?> c)
	{
		for (Object param : c)
			if (!set.containsKey(((IInstance) param).getName()))
				return false;

		return true;
	}

	@Override public boolean addAll (Collection<? extends IInstance> c)
	{
		boolean bDelta = false;

		for (IInstance param : c)
		{
			IInstance previous = set.put(param.getName(), param);
			// Unlike add, this counts a replacement as a change when it is not equal to the
			// previous instance.
			bDelta |= previous == null || !previous.equals(param);

			try
			{
				receiver.set(param.getName(), param.getRawValue());
			}
			catch (IllegalArgumentException e)
			{
			}
		}
		return bDelta;
	}

	@Override public boolean retainAll (Collection<?> c)
	{
		// This starts from every member and drops those whose name appears in c, which leaves the
		// ones to remove. For example, members {A, B, C} and c {B} remove A and C.
		Set<IInstance> setRemove = new HashSet<IInstance>(set.values());

		for (Iterator<IInstance> i = setRemove.iterator(); i.hasNext();)
		{
			IInstance instance = i.next();
			boolean bFound = false;

			for (Object p : c)
				bFound |= ((IInstance) p).getName().equals(instance.getName());

			if (bFound)
				i.remove();
		}

		for (IInstance instance : setRemove)
			remove(instance);

		return !setRemove.isEmpty();
	}

	@Override public boolean removeAll (Collection<?> c)
	{
		boolean bDelta = false;

		for (Object p : c)
			bDelta |= remove(p);

		return bDelta;
	}

	@Override public int size ()
	{
		return set.size();
	}

	@Override public boolean isEmpty ()
	{
		return set.isEmpty();
	}

	@Override public void clear ()
	{
		set.clear();
		// The request's parameters are replaced with an empty map, whereas remove writes defaults.
		receiver.set(new HashMap<String, String>());
	}

	/*
	 * Object Overrides
	 */

	@Override public String toString ()
	{
		StringBuilder sb = new StringBuilder();

		sb.append('[');
		for (IInstance inst : this)
		{
			sb.append(inst.toString());
			sb.append(", ");
		}
		if (sb.length() > 2)
			sb.delete(sb.length() - 2, sb.length());
		sb.append(']');

		return sb.toString();
	}
}
