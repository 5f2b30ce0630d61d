package COM.elrolix.webservices.fmerest.v3.resources.healthcheck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.http.HttpResponse;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class HealthCheckResourceTest extends RestTestBase
{
	private static JSONObject healthy(HttpResponse<String> response)
	{
		assertEquals(200, response.statusCode(), response.body());
		assertEquals("application/json", mediaType(response));
		JSONObject health = new JSONObject(response.body());
		assertTrue(health.getBoolean("isHealthy"));
		return health;
	}

	@Test
	void liveness() throws Exception
	{
		assertEquals("ok", healthy(get("/fmerest/v3/healthcheck")).getString("status"));
	}

	@Test
	void readinessOnAFreshStart() throws Exception
	{
		assertEquals("ok", healthy(get("/fmerest/v3/healthcheck?ready=true")).getString("status"));
	}

	@Test
	void textResponse() throws Exception
	{
		HttpResponse<String> response = get("/fmerest/v3/healthcheck?textResponse=true");

		assertEquals(200, response.statusCode());
		assertEquals("text/plain", mediaType(response));
		assertEquals("ok", response.body());
	}

	@Test
	void simpleConnectsToTheCore() throws Exception
	{
		assertEquals("ok", healthy(get("/fmerest/v3/healthcheck/simple")).getString("status"));
	}
}
