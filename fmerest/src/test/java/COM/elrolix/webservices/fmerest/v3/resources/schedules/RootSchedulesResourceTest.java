package COM.elrolix.webservices.fmerest.v3.resources.schedules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class RootSchedulesResourceTest extends RestTestBase
{
	private static final String kSchedule = "/fmerest/v3/schedules/SchedCat/Nightly";

	private static HttpResponse<String> call(String method, String path, String json) throws Exception
	{
		return send(method, path, json, asAdmin());
	}

	/** The schedule's published parameters, by name. */
	private static Map<String, String> parameters(JSONObject schedule)
	{
		Map<String, String> values = new TreeMap<>();
		for (Object parameter : schedule.getJSONObject("request").getJSONArray("publishedParameters"))
			values.put(((JSONObject) parameter).getString("name"), ((JSONObject) parameter).getString("value"));
		return values;
	}

	@Test
	void readsReplacesRunsAndRemovesASchedule() throws Exception
	{
		Path folder = Files.createDirectories(Paths.get(Configuration.configuration().getString(Configuration.PropertyKey.REPOSITORY_HOME), "SchedRepo"));
		Files.writeString(folder.resolve("lines.fmw"), String.join("\n", "GUI FILENAME_MUSTEXIST SOURCE Text_Files(*.txt)|*.txt Source:",
				"GUI OPTIONAL CHOICE FORMAT json%csv Format:", "DEFAULT_MACRO SOURCE data.txt", "SOURCE_DATASET TEXT_1 $(SOURCE)", ""));
		Files.writeString(folder.resolve("two.txt"), "a\nb\n");
		String create = "{\"name\": \"Nightly\", \"category\": \"SchedCat\", \"description\": \"first\", \"recurrence\": \"interval\", "
				+ "\"interval\": 30, \"unit\": \"minute\", \"repository\": \"SchedRepo\", \"workspace\": \"lines.fmw\", \"enabled\": true, "
				+ "\"request\": {\"publishedParameters\": [{\"name\": \"SOURCE\", \"value\": \"two.txt\"}, {\"name\": \"FORMAT\", \"value\": \"csv\"}]}}";
		HttpResponse<String> created = call("POST", "/fmerest/v3/schedules", create);
		assertEquals(201, created.statusCode(), created.body());
		assertTrue(created.headers().firstValue("Location").orElse("").endsWith(kSchedule));
		json(409, call("POST", "/fmerest/v3/schedules", create));
		json(422, call("POST", "/fmerest/v3/schedules", create.replace("\"interval\": 30", "\"interval\": 0")));

		JSONObject schedule = json(200, call("GET", kSchedule, null));
		assertEquals("interval", schedule.getString("recurrence"));
		assertEquals(30, schedule.getInt("interval"));
		assertEquals(Map.of("FORMAT", "csv", "SOURCE", "two.txt"), parameters(schedule));

		// same workspace: the values the new request leaves out are kept
		body(204, call("PUT", kSchedule, "{\"name\": \"Nightly\", \"category\": \"SchedCat\", \"description\": \"second\", \"recurrence\": \"cron\", "
				+ "\"cron\": \"0 0 2 * * ?\", \"repository\": \"SchedRepo\", \"workspace\": \"lines.fmw\", \"enabled\": false, "
				+ "\"request\": {\"publishedParameters\": [{\"name\": \"FORMAT\", \"value\": \"json\"}]}}"));
		schedule = json(200, call("GET", kSchedule, null));
		assertEquals("second", schedule.getString("description"));
		assertEquals("0 0 2 * * ?", schedule.getString("cron"));
		assertEquals(false, schedule.getBoolean("enabled"));
		assertEquals(Map.of("FORMAT", "json", "SOURCE", "two.txt"), parameters(schedule));
		json(422, call("PUT", kSchedule, schedule.put("cron", "every night").toString()));

		body(204, call("POST", kSchedule + "/trigger", null));
		String jobs = "/fmerest/v3/transformations/jobs/completed?sourceType=Schedules&sourceID=SchedCat/Nightly";
		JSONObject page = json(200, call("GET", jobs, null));
		for (int i = 0; i < 100 && page.getJSONArray("items").isEmpty(); i++, Thread.sleep(100))
			page = json(200, call("GET", jobs, null));
		JSONObject job = page.getJSONArray("items").getJSONObject(0);
		assertEquals("SUCCESS", job.getString("status"));
		assertEquals(1, json(200, call("GET", kSchedule, null)).getLong("totalRuns"));

		body(204, call("DELETE", kSchedule + "/metrics", null));
		assertEquals(0, json(200, call("GET", kSchedule, null)).getLong("totalRuns"));

		body(204, call("DELETE", kSchedule, null));
		for (String[] gone : new String[][] { { "GET", "" }, { "DELETE", "" }, { "POST", "/trigger" }, { "DELETE", "/metrics" } })
			json(404, call(gone[0], kSchedule + gone[1], null));
	}
}
