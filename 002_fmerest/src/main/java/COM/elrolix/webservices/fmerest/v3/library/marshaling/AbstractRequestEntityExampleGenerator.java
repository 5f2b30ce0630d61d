package COM.elrolix.webservices.fmerest.v3.library.marshaling;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.webservices.fmerest.v3.library.except.RuntimeFMEServerException;

import com.wordnik.swagger.interfaces.ExampleInfo;
import com.wordnik.swagger.interfaces.IRequestEntityExampleGenerator;

import java.lang.reflect.Method;

import javax.ws.rs.core.MediaType;

import org.json.JSONObject;

/**
 * Base of the example generators of the API documentation: a subclass makes an example entity of the
 * operation's data type, shown as JSON the way the web service writes it.
 */
public abstract class AbstractRequestEntityExampleGenerator implements IRequestEntityExampleGenerator
{
	/**
	 * An example entity of the data type an operation of the resource takes or gives.
	 *
	 * @return the entity, or null for no example
	 */
	protected abstract Object createEntity(Class<?> cResourceClass, Method mOperationMethod, Class<?> cDataType) throws FMEServerException;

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
}
