package COM.elrolix.webservices.fmerest.v3.resources.metrics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.http.HttpResponse;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class RootMetricsResourceTest extends RestTestBase
{
	@Test
	void theAdministratorReadsTheJobMetrics() throws Exception
	{
		HttpResponse<String> response = get("/fmerest/v3/metrics", asAdmin());

		assertEquals(200, response.statusCode(), response.body());
		assertEquals("text/plain", mediaType(response));
		for (String metric : new String[] { "fme_completed_jobs_total", "fme_running_jobs_total", "fme_queued_jobs_total" })
			assertTrue(response.body().matches("(?s).*# TYPE " + metric + " \\w+\n" + metric + " \\d+\n.*"), response.body());
	}

	@Test
	void aCallerWithoutAValidCredentialIsChallenged() throws Exception
	{
		String[][] credentials = { {}, { "Authorization", basic(Configuration.configuration().getString(Configuration.PropertyKey.ADMIN_USER), "not the password") },
				{ "Authorization", "fmetoken token=no-such-token" } };
		for (String[] credential : credentials)
		{
			HttpResponse<String> response = get("/fmerest/v3/metrics", credential);

			assertEquals(401, response.statusCode(), response.body());
			assertEquals("application/json", mediaType(response));
			assertFalse(new JSONObject(response.body()).getString("message").isEmpty());
		}
		assertEquals(401, get("/fmerest/v3/metrics?fmetoken=no-such-token").statusCode());
	}
}
