package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.marshaling.IEntityFactory;
import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam.IInstance;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.beans.Request;
import COM.elrolix.webservices.fmerest.v3.resources.transformations.business.ObjectFactory;

import com.sun.jersey.api.core.ResourceContext;
import com.sun.jersey.spi.resource.PerRequest;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import javax.ws.rs.core.Context;

import org.json.JSONObject;

/**
 * Creates the transformation requests read from a request's body, for the workspace it names: the single-job
 * endpoints set {@link #repository} and {@link #workspace} here, the batch endpoints on the request's
 * {@link ObjectFactory}. Each published parameter of a request is created for the request last created.
 */
@PerRequest
public class EntityFactory extends ObjectFactory implements IEntityFactory
{
	@Context private ResourceContext context_;

	private Request current_;

	@Override
	public <N extends Object> boolean isSupported(Class<N> type)
	{
		return type == Request.class || type == IInstance.class;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends Object> N create(Class<N> type, Object raws) throws InvocationTargetException
	{
		if (type == IInstance.class)
		{
			if (current_ == null)
				throw new IllegalArgumentException("A published parameter belongs to a request");
			return (N) current_.createPublishedParameter(((JSONObject) raws).getString("name"));
		}
		if (type != Request.class)
			throw new IllegalArgumentException(MessageFormat.format("Type {0} is not supported by this entity factory", type));
		try
		{
			current_ = (repository != null ? this : context_.getResource(ObjectFactory.class)).createRequest();
			return (N) current_;
		}
		catch (FMEServerException e)
		{
			throw new InvocationTargetException(e);
		}
	}
}
