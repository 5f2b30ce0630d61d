package COM.elrolix.webservices.fmerest.v3.resources.repositories.examples;

import COM.elrolix.webservices.fmerest.v3.library.marshaling.AbstractRequestEntityExampleGenerator;

import java.lang.reflect.Method;

/**
 * Examples for the documentation of repository items: the path parameters.
 */
public class RepositoryExampler extends AbstractRequestEntityExampleGenerator
{
	@Override
	public String[][] parameters(Class<?> cResourceClass, Method mOperationMethod)
	{
		return new String[][] {
			{ "repository", "Samples" },
			{ "item", "austinDownload.fmw" },
			{ "service", "fmedatadownload" },
			{ "pubparam", "MAXY" } };
	}
}
