package COM.elrolix.webservices.fmerest.v3.resources.cleanup.examples;

import COM.elrolix.webservices.fmerest.v3.library.marshaling.AbstractRequestEntityExampleGenerator;

import java.lang.reflect.Method;

/**
 * Example parameters for enabling or disabling a cleanup task.
 */
public class EnableTaskExampler extends AbstractRequestEntityExampleGenerator
{
	public String[][] parameters(Class<?> cResourceClass, Method mOperationMethod)
	{
		return new String[][] {
			{ "category", "Temporary Files" },
			{ "name", "Old Uploads" },
			{ "value", "false" }
		};
	}
}
