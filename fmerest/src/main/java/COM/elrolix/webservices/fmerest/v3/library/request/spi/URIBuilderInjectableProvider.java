package COM.elrolix.webservices.fmerest.v3.library.request.spi;

import COM.elrolix.webservices.fmerest.v3.library.request.URIBuilder;

import com.sun.jersey.core.spi.component.ComponentContext;
import com.sun.jersey.core.spi.component.ComponentScope;
import com.sun.jersey.spi.inject.Injectable;
import com.sun.jersey.spi.inject.InjectableProvider;

import java.lang.reflect.Type;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Provider;

/**
 * Hands each request a {@link URIBuilder} on its URI.
 */
@Provider
public class URIBuilderInjectableProvider implements InjectableProvider<Context, Type>
{
	@Context private UriInfo uriInfo_;

	@Override
	public ComponentScope getScope()
	{
		return ComponentScope.PerRequest;
	}

	@Override
	public Injectable<URIBuilder> getInjectable(ComponentContext ic, Context a, Type type)
	{
		return type == URIBuilder.class ? () -> new URIBuilder(uriInfo_) : null;
	}
}
