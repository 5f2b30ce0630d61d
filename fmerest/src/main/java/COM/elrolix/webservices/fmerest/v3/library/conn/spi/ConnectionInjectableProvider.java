package COM.elrolix.webservices.fmerest.v3.library.conn.spi;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerSession;
import COM.elrolix.webservices.fmerest.v3.Application;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousConfigConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.AnonymousCoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.CleanupConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.IConnectionFactory;
import COM.elrolix.webservices.fmerest.v3.library.conn.NamedConnectionConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.NotifierConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.RelayerConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.SchedulerConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.AbstractConnection;
import COM.elrolix.webservices.fmerest.v3.library.conn.impl.EndpointConfiguration;
import COM.elrolix.webservices.fmerest.v3.library.except.RestException;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.except.spi.RestExceptionMapper;

import com.sun.jersey.core.spi.component.ComponentContext;
import com.sun.jersey.core.spi.component.ComponentScope;
import com.sun.jersey.spi.inject.Injectable;
import com.sun.jersey.spi.inject.InjectableProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Provider;

/**
 * Hands each request its connections to the core ({@code @Context CoreConnection} etc.) and an
 * {@link IConnectionFactory}. A connection is signed in with the request's credential
 * ({@link RequestCredentialInjectable}); a request without one, or with one that does not sign in, is
 * answered 401. {@code AnonymousCoreConnection} is the server's shared anonymous connection and
 * {@code AnonymousConfigConnection} an anonymous one. The connections a request opens are closed when
 * it ends ({@link ConnectionCloser}).
 */
@Provider
public class ConnectionInjectableProvider implements InjectableProvider<Context, Type>
{
	/** How to open a kind of connection. */
	private record Kind(Function<EndpointConfiguration, EndpointConfiguration.Endpoint> endpoint,
			Function<IFMEServerSession, ? extends AbstractConnection> wrap, boolean signedIn)
	{
	}

	/** The kinds by type; the first of an endpoint is what {@link IConnectionFactory} opens there. */
	private static final Map<Class<?>, Kind> kKinds = new LinkedHashMap<Class<?>, Kind>();

	static
	{
		kKinds.put(CoreConnection.class, new Kind(e -> e.core, CoreConnection::new, true));
		kKinds.put(CleanupConnection.class, new Kind(e -> e.core, CleanupConnection::new, true));
		kKinds.put(NotifierConnection.class, new Kind(e -> e.notifier, NotifierConnection::new, true));
		kKinds.put(RelayerConnection.class, new Kind(e -> e.relayer, RelayerConnection::new, true));
		kKinds.put(SchedulerConnection.class, new Kind(e -> e.scheduler, SchedulerConnection::new, true));
		kKinds.put(NamedConnectionConnection.class, new Kind(e -> e.namedconnection, NamedConnectionConnection::new, true));
		kKinds.put(AnonymousConfigConnection.class, new Kind(e -> e.configurator, AnonymousConfigConnection::new, false));
	}

	@Context private HttpHeaders headers_;
	@Context private UriInfo uriInfo_;
	@Context private HttpServletRequest request_;

	@Override
	public ComponentScope getScope()
	{
		return ComponentScope.PerRequest;
	}

	@Override
	public Injectable<?> getInjectable(ComponentContext ic, Context a, Type type)
	{
		if (type == AnonymousCoreConnection.class)
			return mapped(() -> {
				Application application = Application.getSingleton();
				try
				{
					return application.factory.createInternal(application.endpoints.core);
				}
				catch (FMEServerException e)
				{
					throw new RuntimeFMEServerException(e);
				}
			});
		if (type == IConnectionFactory.class)
			return () -> (IConnectionFactory) (host, endpoint) -> open(host, kindAt(endpoint));
		Kind kind = kKinds.get(type);
		return kind == null ? null : mapped(() -> open(Application.getSingleton().host, kind));
	}

	/**
	 * Jersey answers a failure to inject with 500 unless it is a WebApplicationException: a failed
	 * connection becomes one with the response of its error.
	 */
	private static <T> Injectable<T> mapped(Supplier<T> value)
	{
		return () -> {
			try
			{
				return value.get();
			}
			catch (RestException e)
			{
				throw new WebApplicationException(e, new RestExceptionMapper().toResponse(e));
			}
		};
	}

	private static Kind kindAt(EndpointConfiguration.Endpoint endpoint)
	{
		EndpointConfiguration endpoints = Application.getSingleton().endpoints;
		for (Kind kind : kKinds.values())
			if (kind.signedIn() && kind.endpoint().apply(endpoints) == endpoint)
				return kind;
		throw new IllegalArgumentException("No connection serves the endpoint on port " + endpoint.port);
	}

	/** Opens a connection for the request, to be closed when it ends. */
	private AbstractConnection open(String host, Kind kind)
	{
		Map<String, String> credential = kind.signedIn() ? new RequestCredentialInjectable(headers_, uriInfo_).directives() : Map.of();
		Application application = Application.getSingleton();
		try
		{
			AbstractConnection connection = application.factory.connect(host, kind.endpoint().apply(application.endpoints), credential, kind.wrap());
			opened(request_).add(connection);
			return connection;
		}
		catch (FMEServerException e)
		{
			// a credential the core refuses (AUTHORIZATION) answers 401 by its type
			throw new RuntimeFMEServerException(e);
		}
	}

	/** The connections the request has opened. */
	@SuppressWarnings("unchecked")
	static List<AutoCloseable> opened(HttpServletRequest request)
	{
		List<AutoCloseable> opened = (List<AutoCloseable>) request.getAttribute(ConnectionCloser.class.getName());
		if (opened == null)
		{
			opened = new ArrayList<AutoCloseable>();
			request.setAttribute(ConnectionCloser.class.getName(), opened);
		}
		return opened;
	}
}
