package COM.elrolix.webservices.fmerest.v3.resources.apps;

import COM.elrolix.webservices.fmerest.v3.library.marshaling.IEntityFactory;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.IServerAppParameter;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.ServerAppListParameter;
import COM.elrolix.webservices.fmerest.v3.resources.apps.beans.ServerAppParameter;

import com.sun.jersey.spi.resource.PerRequest;

import java.text.MessageFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Creates the FME Server App parameters read from a request's body: a list value is a
 * {@link ServerAppListParameter}, any other value a {@link ServerAppParameter}.
 */
@PerRequest
public class EntityFactory implements IEntityFactory
{
	@Override
	public <N extends Object> boolean isSupported(Class<N> type)
	{
		return type == IServerAppParameter.class;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends Object> N create(Class<N> type, Object raws)
	{
		if (type != IServerAppParameter.class)
			throw new IllegalArgumentException(MessageFormat.format("Type {0} is not supported by this entity factory", type));
		if (((JSONObject) raws).opt("value") instanceof JSONArray)
			return (N) new ServerAppListParameter();
		return (N) new ServerAppParameter();
	}
}
