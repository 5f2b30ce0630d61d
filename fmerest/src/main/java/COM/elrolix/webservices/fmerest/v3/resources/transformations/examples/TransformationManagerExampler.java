package COM.elrolix.webservices.fmerest.v3.resources.transformations.examples;

import com.wordnik.swagger.interfaces.ExampleInfo;
import com.wordnik.swagger.interfaces.IRequestEntityExampleGenerator;

import java.lang.reflect.Method;

import javax.ws.rs.core.MediaType;

/**
 * Examples for the documentation of the transformation manager: path parameters and a transformation request.
 */
public class TransformationManagerExampler implements IRequestEntityExampleGenerator
{
	@Override
	public String[][] parameters(Class<?> resource_type, Method method)
	{
		return new String[][] { { "repository", "Samples" }, { "workspace", "austinApartments.fmw" }, { "jobid", "1" } };
	}

	@Override
	public ExampleInfo[] entity(Class<?> resource_type, Method method, Class<?> entity_type)
	{
		if (!"Request".equals(entity_type.getSimpleName()))
			return new ExampleInfo[0];
		return new ExampleInfo[] { new ExampleInfo(MediaType.APPLICATION_JSON,
				"{\"publishedParameters\": [{\"name\": \"SourceDataset\", \"value\": \"data.txt\"}], "
						+ "\"TMDirectives\": {\"description\": \"A sample job\", \"tag\": \"Default\"}, "
						+ "\"NMDirectives\": {\"successTopics\": [\"SAMPLE_TOPIC\"]}}") };
	}
}
