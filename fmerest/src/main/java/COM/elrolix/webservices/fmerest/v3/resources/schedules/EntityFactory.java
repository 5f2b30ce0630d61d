package COM.elrolix.webservices.fmerest.v3.resources.schedules;

import COM.elrolix.webservices.fmerest.v3.resources.schedules.beans.MutableTask;

import com.sun.jersey.spi.resource.PerRequest;

import java.lang.reflect.InvocationTargetException;

import org.json.JSONObject;

/**
 * Creates the schedules read from a request's body: a schedule's transformation request (and its published
 * parameters) is created for the repository and workspace the schedule names.
 */
@PerRequest
public class EntityFactory extends COM.elrolix.webservices.fmerest.v3.resources.transformations.EntityFactory
{
	@Override
	public <N extends Object> boolean isSupported(Class<N> type)
	{
		return type == MutableTask.class || super.isSupported(type);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <N extends Object> N create(Class<N> type, Object raws) throws InvocationTargetException
	{
		if (type != MutableTask.class)
			return super.create(type, raws);
		for (String key : ((JSONObject) raws).keySet())
		{
			if (key.equalsIgnoreCase("repository"))
				repository = ((JSONObject) raws).optString(key, null);
			else if (key.equalsIgnoreCase("workspace"))
				workspace = ((JSONObject) raws).optString(key, null);
		}
		return (N) new MutableTask();
	}
}
