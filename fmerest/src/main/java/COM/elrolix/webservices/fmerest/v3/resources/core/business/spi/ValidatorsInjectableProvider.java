package COM.elrolix.webservices.fmerest.v3.resources.core.business.spi;

import COM.elrolix.webservices.fmerest.v3.resources.core.business.Validators;

import com.sun.jersey.core.spi.component.ComponentContext;
import com.sun.jersey.core.spi.component.ComponentScope;
import com.sun.jersey.spi.inject.Injectable;
import com.sun.jersey.spi.inject.InjectableProvider;

import java.lang.reflect.Type;

import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

/**
 * Hands each request new {@link Validators}, or new validators of an area (any subclass with a
 * no-argument constructor).
 */
@Provider
public class ValidatorsInjectableProvider implements InjectableProvider<Context, Type>
{
	@Override
	public ComponentScope getScope()
	{
		return ComponentScope.PerRequest;
	}

	@Override
	public Injectable<?> getInjectable(ComponentContext ic, Context a, Type type)
	{
		if (!(type instanceof Class) || !Validators.class.isAssignableFrom((Class<?>) type))
			return null;
		Class<?> validators = (Class<?>) type;
		return () -> {
			try
			{
				return validators.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException("Validators " + validators.getName() + " need a no-argument constructor", e);
			}
		};
	}
}
