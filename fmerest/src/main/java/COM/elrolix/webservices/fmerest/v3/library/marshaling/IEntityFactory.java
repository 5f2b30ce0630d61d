package COM.elrolix.webservices.fmerest.v3.library.marshaling;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates the beans that request entities are read into, where a plain constructor will not do.
 * A class named {@code EntityFactory} in a resource's package that implements this is used
 * by {@link JSONMessageBodyReader} for that resource's entities.
 */
public interface IEntityFactory
{
	/** Whether this factory creates beans of the type. */
	public <N extends Object> boolean isSupported(Class<N> type);

	/** A new bean of the type for the given JSON value, which the reader then fills. */
	public <N extends Object> N create(Class<N> type, Object raws) throws InvocationTargetException;
}
