package COM.elrolix.webservices.fmerest.v3.library.marshaling;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;

import com.wordnik.swagger.interfaces.ExampleInfo;
import com.wordnik.swagger.interfaces.IRequestEntityExampleGenerator;

import java.lang.reflect.Method;

import javax.ws.rs.core.MediaType;

import org.json.JSONObject;

/**
 * Makes the examples of an operation for the API documentation: the example values of its parameters
 * ({@link #parameters}) and its example request entity, written as JSON.
 */
public abstract class AbstractRequestEntityExampleGenerator implements IRequestEntityExampleGenerator
{
	@Override
	public ExampleInfo[] entity(Class<?> resource_type, Method method, Class<?> entity_type)
	{
		Object entity;
		try
		{
			entity = createEntity(resource_type, method, entity_type);
		}
		catch (FMEServerException e)
		{
			throw new RuntimeFMEServerException(e);
		}
		if (entity == null)
			return new ExampleInfo[0];
		return new ExampleInfo[] { new ExampleInfo(MediaType.APPLICATION_JSON, JSONObject.valueToString(JSONMessageBodyWriter.toJSON(entity))) };
	}

	/**
	 * An example request entity of the data type for the operation.
	 *
	 * @return the example, or null when the operation takes no entity of that type (the default)
	 */
	protected Object createEntity(Class<?> cResourceClass, Method mOperationMethod, Class<?> cDataType) throws FMEServerException
	{
		return null;
	}
}
