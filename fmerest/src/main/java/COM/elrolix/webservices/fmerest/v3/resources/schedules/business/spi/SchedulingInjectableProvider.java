package COM.elrolix.webservices.fmerest.v3.resources.schedules.business.spi;

import COM.elrolix.webservices.fmerest.v3.resources.schedules.business.TaskInitializer;
import COM.elrolix.webservices.fmerest.v3.resources.schedules.business.TaskUtil;

import com.sun.jersey.api.core.ResourceContext;
import com.sun.jersey.core.spi.component.ComponentContext;
import com.sun.jersey.core.spi.component.ComponentScope;
import com.sun.jersey.spi.inject.Injectable;
import com.sun.jersey.spi.inject.InjectableProvider;

import java.lang.reflect.Type;

import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

/**
 * Hands each request its {@link TaskUtil} and {@link TaskInitializer} (made through the {@link ResourceContext},
 * so they get the request's connections).
 */
@Provider
public class SchedulingInjectableProvider implements InjectableProvider<Context, Type>
{
	@Context private ResourceContext context_;

	@Override
	public ComponentScope getScope()
	{
		return ComponentScope.PerRequest;
	}

	@Override
	public Injectable<?> getInjectable(ComponentContext ic, Context a, Type type)
	{
		if (type != TaskUtil.class && type != TaskInitializer.class)
			return null;
		return () -> context_.getResource((Class<?>) type);
	}
}
