package COM.elrolix.webservices.fmerest.v3.resources.cleanup.examples;

import COM.elrolix.webservices.fmerest.v3.library.marshaling.AbstractRequestEntityExampleGenerator;

import java.lang.reflect.Method;

/**
 * Example parameters of a new file cleanup task.
 */
public class NewFileTaskExampler extends AbstractRequestEntityExampleGenerator
{
	public String[][] parameters(Class<?> cResourceClass, Method mOperationMethod)
	{
		return new String[][] {
			{ "mode", "delete" },
			{ "category", "Temporary Files" },
			{ "name", "Old Uploads" },
			{ "description", "Deletes uploaded archives after a day" },
			{ "age", "86400" },
			{ "source", "$(Uploads)/archives" },
			{ "filter", "ENDSWITH .zip" },
			{ "enabled", "true" }
		};
	}
}
