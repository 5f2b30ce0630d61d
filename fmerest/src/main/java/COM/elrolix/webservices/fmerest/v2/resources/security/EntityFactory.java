package COM.elrolix.webservices.fmerest.v2.resources.security;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v2.resources.security.beans.Resource;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.marshaling.IEntityFactory;

import com.sun.jersey.spi.resource.PerRequest;

import java.lang.reflect.InvocationTargetException;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

/**
 * Creates the security resources read from requests: each wraps the core's resource that the request's path
 * names, whose metadata it replaces (a missing one answers 404).
 */
@PerRequest
public class EntityFactory implements IEntityFactory
{
	@Context private CoreConnection conn;
	@Context private UriInfo uriInfo;

	@Override
	public <N extends Object> boolean isSupported(Class<N> type)
	{
		return type == Resource.class;
	}

	@Override
	public <N extends Object> N create(Class<N> type, Object raws) throws InvocationTargetException
	{
		MultivaluedMap<String, String> path = uriInfo.getPathParameters();
		try
		{
			return type.cast(Resource.replacing(conn.getApplicationResource(path.getFirst("category"), path.getFirst("resource"))));
		}
		catch (FMEServerException e)
		{
			throw new InvocationTargetException(e);
		}
	}
}
