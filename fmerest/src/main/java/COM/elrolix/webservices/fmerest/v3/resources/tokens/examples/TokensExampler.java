package COM.elrolix.webservices.fmerest.v3.resources.tokens.examples;

import COM.elrolix.webservices.fmerest.v3.library.marshaling.AbstractRequestEntityExampleGenerator;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.beans.AddToken;
import COM.elrolix.webservices.fmerest.v3.resources.tokens.beans.UpdateToken;

import java.lang.reflect.Method;

/**
 * Represents an example generator module for token REST entities.
 */
public class TokensExampler extends AbstractRequestEntityExampleGenerator
{
	@Override
	protected Object createEntity(Class<?> cResourceClass, Method mOperationMethod, Class<?> cDataType)
	{
		if (AddToken.class.equals(cDataType))
		{
			return new AddToken("admin", "MyToken", "A token for the REST API documentation", true, false, 86400);
		}
		if (UpdateToken.class.equals(cDataType))
		{
			return new UpdateToken("A token for the REST API documentation", true, false, 86400);
		}
		return null;
	}

	public String[][] parameters(Class<?> cResourceClass, Method mOperationMethod)
	{
		return new String[][] {
			{ "user", "admin" },
			{ "name", "MyToken" } };
	}
}
