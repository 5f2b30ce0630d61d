package COM.elrolix.webservices.fmerest.v2.resources.security;

import static org.junit.jupiter.api.Assertions.assertEquals;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class CategoryResourcesResourceTest extends RestTestBase
{
	static final String RESOURCES = "/fmerest/v2/security/categories/Repositories/resources/";

	static HttpResponse<String> call(String method, String path, String json) throws Exception
	{
		return send(method, RESOURCES + path, json, asAdmin());
	}

	@Test
	void readAndReplaceAResourcesMetadata() throws Exception
	{
		Files.createDirectories(Paths.get(Configuration.configuration().getString(Configuration.PropertyKey.REPOSITORY_HOME), "v2Samples"));
		HttpResponse<String> got = call("GET", "v2Samples", null);
		assertEquals(200, got.statusCode(), got.body());
		JSONObject resource = new JSONObject(got.body());
		assertEquals("Repositories", resource.getString("category"));
		assertEquals("v2Samples", resource.getString("displayName"));
		String owner = resource.getString("owner");

		HttpResponse<String> put = call("PUT", "v2Samples",
				"{\"category\":\"Repositories\",\"name\":\"v2Samples\",\"displayName\":\"Samples\",\"description\":\"Demo data\",\"owner\":\"nobody\"}");
		assertEquals(200, put.statusCode(), put.body());
		resource = new JSONObject(call("GET", "v2Samples", null).body());
		assertEquals("Samples", resource.getString("displayName"));
		assertEquals("Demo data", resource.getString("description"));
		assertEquals(owner, resource.getString("owner"));

		assertEquals(404, call("GET", "v2Missing", null).statusCode());
		assertEquals(404, call("PUT", "v2Missing", "{\"category\":\"Repositories\",\"name\":\"v2Missing\",\"displayName\":\"x\"}").statusCode());
		assertEquals(422, call("PUT", "v2Samples", "{\"category\":\"Repositories\",\"name\":\"other\",\"displayName\":\"x\"}").statusCode());
	}
}
