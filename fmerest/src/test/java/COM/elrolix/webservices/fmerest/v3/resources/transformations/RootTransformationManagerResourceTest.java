package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RootTransformationManagerResourceTest extends TransformationsTestBase
{
	private static final String kRun = "/TxRun/lines.fmw";

	@BeforeAll
	static void makeRepository() throws Exception
	{
		repository("TxRun");
	}

	@Test
	void submitRunsTheJobLater() throws Exception
	{
		String request = "{\"publishedParameters\": [{\"name\": \"FORMAT\", \"value\": \"csv\"}], \"TMDirectives\": {\"description\": \"later\"}}";
		long id = json(202, call("POST", "/submit" + kRun, request)).getLong("id");

		JSONObject result = json(200, call("GET", "/jobs/id/" + id + "/result?longPoll=true", null));
		assertEquals("SUCCESS", result.getString("status"));
		assertEquals(3, result.getLong("numFeaturesOutput"));
		JSONObject job = json(200, call("GET", "/jobs/id/" + id, null));
		assertEquals("later", job.getString("description"));
		assertEquals("csv", job.getJSONObject("request").getJSONArray("publishedParameters").getJSONObject(0).getString("value"));
	}

	@Test
	void transactAnswersWithTheResult() throws Exception
	{
		String request = "{\"publishedParameters\": [{\"name\": \"SOURCE\", \"value\": \"two.txt\"}]}";
		JSONObject result = json(200, call("POST", "/transact" + kRun, request));
		assertEquals(2, result.getLong("numFeaturesOutput"));
		assertEquals("SUCCESS", result.getString("status"));

		result = json(200, call("POST", "/transact" + kRun + "?longPoll=true", "{}"));
		assertEquals(3, result.getLong("numFeaturesOutput"));
	}

	@Test
	void listValuesKeepTheirSpacesAndBackslashes() throws Exception
	{
		Files.writeString(Paths.get(Configuration.configuration().getString(Configuration.PropertyKey.REPOSITORY_HOME), "TxRun", "list.fmw"),
				kWorkspace + "GUI OPTIONAL LISTBOX DIRS \"C:\\My Data\\%b\" Folders:\n");
		JSONArray dirs = new JSONArray().put("C:\\My Data\\").put("b");
		JSONObject request = new JSONObject().put("publishedParameters", new JSONArray().put(new JSONObject().put("name", "DIRS").put("value", dirs)));
		long id = json(200, call("POST", "/transact/TxRun/list.fmw", request.toString())).getLong("id");

		String parameters = json(200, call("GET", "/jobs/id/" + id, null)).getJSONObject("request").getJSONArray("publishedParameters").toString();
		assertTrue(parameters.contains("\"value\":" + dirs), parameters);
	}

	@Test
	void batchesRunEachValidRequest() throws Exception
	{
		String requests = "{\"requests\": [{\"publishedParameters\": [{\"name\": \"SOURCE\", \"value\": \"two.txt\"}]},"
				+ " {\"publishedParameters\": [{\"name\": \"NO_SUCH\", \"value\": \"x\"}]}]}";
		JSONArray submitted = new JSONArray(call("POST", "/submitjobs" + kRun, requests).body());
		assertTrue(submitted.getJSONObject(0).getLong("id") > 0, submitted.toString());
		assertEquals("invalid", submitted.getJSONObject(1).getString("reason"));

		JSONArray transacted = new JSONArray(call("POST", "/transactjobs" + kRun, requests).body());
		assertEquals(2, transacted.getJSONObject(0).getLong("numFeaturesOutput"), transacted.toString());
		assertEquals("invalid", transacted.getJSONObject(1).getString("reason"));
	}

	@Test
	void transactDataTakesTheBodyOrTheQuery() throws Exception
	{
		JSONObject result = json(200, call("POST", "/transactdata" + kRun, "one\ntwo\nthree\nfour\n", "Content-Type", "text/plain"));
		assertEquals(4, result.getLong("numFeaturesOutput"));

		result = json(200, call("POST", "/transactdata" + kRun + "?SOURCE=two.txt&opt_description=query", null));
		assertEquals(2, result.getLong("numFeaturesOutput"));
		JSONObject job = json(200, call("GET", "/jobs/id/" + result.getLong("id"), null));
		assertEquals("query", job.getString("description"));
	}

	@Test
	void transactDataFetchesTheURLGiven() throws Exception
	{
		HttpServer server = serve("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/data.txt");
			byte[] data = "x\ny\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(found ? 200 : 404, found ? data.length : -1);
			exchange.getResponseBody().write(found ? data : new byte[0]);
			exchange.close();
		});
		try
		{
			JSONObject result = json(200, call("POST", "/transactdata" + kRun + "?opt_geturl=" + url(server, "/data.txt"), null));
			assertEquals(2, result.getLong("numFeaturesOutput"));

			JSONObject error = json(422, call("POST", "/transactdata" + kRun + "?opt_geturl=" + url(server, "/none"), null));
			assertEquals("opt_geturl", error.getString("name"));
			assertEquals(404, error.getInt("value"));
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	void unknownWorkspacesAndInvalidParametersAreRefused() throws Exception
	{
		for (String path : new String[] { "/TxRun/none.fmw", "/NoSuchRepository/lines.fmw" })
			assertEquals("missing", json(404, call("POST", "/submit" + path, "{}")).getString("reason"));
		assertEquals(404, call("POST", "/transactdata/TxRun/none.fmw", null).statusCode());

		JSONObject invalid = json(422, call("POST", "/submit" + kRun, "{\"publishedParameters\": [{\"name\": \"FORMAT\", \"value\": \"xml\"}]}"));
		assertEquals("pattern", invalid.getJSONArray("problems").getJSONObject(0).getString("reason"));
		invalid = json(422, call("POST", "/transact" + kRun, "{\"publishedParameters\": [{\"name\": \"NO_SUCH\", \"value\": \"x\"}]}"));
		assertEquals("dependency", invalid.getJSONArray("problems").getJSONObject(0).getString("reason"));
		assertEquals(422, call("POST", "/transactdata" + kRun + "?FORMAT=xml", null).statusCode());

		JSONObject failed = json(422, call("POST", "/transact" + kRun, "{\"publishedParameters\": [{\"name\": \"SOURCE\", \"value\": \"none.txt\"}]}"));
		assertEquals("FME_FAILURE", failed.getString("status"));
	}
}
