package COM.elrolix.webservices.fmerest.v3.resources.cleanup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class RootCleanupResourceTest extends RestTestBase
{
	private static final String TASKS = "/fmerest/v3/cleanup/tasks";
	private static final String CATEGORY = "RootCleanupResourceTest";

	private static String details(String name)
	{
		return TASKS + "/details/" + CATEGORY + "/" + name;
	}

	private static HttpResponse<String> newJobTask(String name, String age) throws Exception
	{
		return sendForm("POST", TASKS + "/jobs/", new String[] { "mode", "delete", "category", CATEGORY, "name", name,
				"description", "old jobs", "age", age }, asAdmin());
	}

	private static HttpResponse<String> newFileTask(String name, String source, String age) throws Exception
	{
		return sendForm("POST", TASKS + "/files/", new String[] { "mode", "delete", "category", CATEGORY, "name", name,
				"description", "old uploads", "age", age, "source", source, "filter", "ENDSWITH .zip" }, asAdmin());
	}

	private static JSONObject task(String name) throws Exception
	{
		return json(200, get(details(name), asAdmin()));
	}

	/** The tasks of a list, as "category/name". */
	private static List<String> names(String path) throws Exception
	{
		JSONObject page = json(200, get(path, asAdmin()));
		JSONArray items = page.getJSONArray("items");
		assertEquals(items.length(), page.getInt("totalCount"));
		List<String> names = new ArrayList<>();
		for (int i = 0; i < items.length(); i++)
			names.add(items.getJSONObject(i).getString("category") + "/" + items.getJSONObject(i).getString("name"));
		return names;
	}

	@Test
	void createsAJobHistoryAndAFileDeleteTask() throws Exception
	{
		HttpResponse<String> job = newJobTask("created-jobs", "3600");
		HttpResponse<String> file = newFileTask("created-files", "/var/tmp/uploads", "86400");

		assertEquals(201, job.statusCode(), job.body());
		assertTrue(job.headers().firstValue("Location").orElse("").endsWith(details("created-jobs")), job.headers().toString());
		assertEquals(201, file.statusCode(), file.body());
		assertTrue(file.headers().firstValue("Location").orElse("").endsWith(details("created-files")), file.headers().toString());
		assertEquals(409, newJobTask("created-jobs", "60").statusCode());
		assertEquals(409, newFileTask("created-files", "/var/tmp", "60").statusCode());
	}

	@Test
	void aBadAgeOrSourceIsRefused() throws Exception
	{
		List<HttpResponse<String>> refused = List.of(newJobTask("bad-age-jobs", "0"), newFileTask("bad-age-files", "/var/tmp", "-60"),
				newFileTask("bad-source-files", "relative/folder", "60"));

		for (HttpResponse<String> response : refused)
		{
			assertEquals(422, response.statusCode(), response.body());
			assertFalse(new JSONObject(response.body()).getString("message").isEmpty());
		}
		assertEquals("source", new JSONObject(refused.get(2).body()).getString("name"));
		for (String name : new String[] { "bad-age-jobs", "bad-age-files", "bad-source-files" })
			assertEquals(404, get(details(name), asAdmin()).statusCode());
	}

	@Test
	void listsAllTasksAndEachTypesList() throws Exception
	{
		newJobTask("listed-jobs", "3600");
		newFileTask("listed-files", "/var/tmp", "3600");
		String job = CATEGORY + "/listed-jobs", file = CATEGORY + "/listed-files";

		assertTrue(names(TASKS).containsAll(List.of(job, file)));
		List<String> jobs = names(TASKS + "/jobs"), files = names(TASKS + "/files");
		assertTrue(jobs.contains(job) && !jobs.contains(file), jobs.toString());
		assertTrue(files.contains(file) && !files.contains(job), files.toString());
		for (String type : new String[] { "tokens", "clientsessions", "systemEvent", "automationLogs" })
		{
			List<String> others = names(TASKS + "/" + type);
			assertFalse(others.contains(job) || others.contains(file), others.toString());
		}
	}

	@Test
	void getsATaskByCategoryAndName() throws Exception
	{
		newFileTask("read-files", "/var/tmp/uploads", "86400");

		JSONObject task = task("read-files");
		assertEquals(CATEGORY, task.getString("category"));
		assertEquals("read-files", task.getString("name"));
		assertEquals("old uploads", task.getString("description"));
		assertEquals("file", task.getString("type"));
		assertEquals("delete", task.getString("mode"));
		assertEquals(86400, task.getLong("age"));
		assertEquals("/var/tmp/uploads", task.getString("source"));
		assertEquals("ENDSWITH .zip", task.getString("filter"));
		assertTrue(task.getBoolean("enabled"));
		assertEquals(404, get(details("no-such-task"), asAdmin()).statusCode());
	}

	@Test
	void replacesATask() throws Exception
	{
		newFileTask("replaced-files", "/var/tmp/uploads", "86400");
		String[] replacement = { "mode", "delete", "description", "old logs", "age", "7200", "source", "$(Uploads)/logs",
				"filter", "NOTENDSWITH .log", "enabled", "false" };

		HttpResponse<String> response = sendForm("PUT", details("replaced-files"), replacement, asAdmin());

		assertEquals(204, response.statusCode(), response.body());
		JSONObject task = task("replaced-files");
		assertEquals("old logs", task.getString("description"));
		assertEquals(7200, task.getLong("age"));
		assertEquals("$(Uploads)/logs", task.getString("source"));
		assertEquals("NOTENDSWITH .log", task.getString("filter"));
		assertFalse(task.getBoolean("enabled"));
		assertEquals(404, sendForm("PUT", details("no-such-task"), replacement, asAdmin()).statusCode());
		replacement[5] = "0";
		assertEquals(422, sendForm("PUT", details("replaced-files"), replacement, asAdmin()).statusCode());
	}

	@Test
	void enablesAndDisablesATask() throws Exception
	{
		newJobTask("toggled-jobs", "3600");

		assertEquals(204, sendForm("PUT", details("toggled-jobs") + "/enabled", new String[] { "value", "false" }, asAdmin()).statusCode());
		assertFalse(task("toggled-jobs").getBoolean("enabled"));
		assertEquals(204, sendForm("PUT", details("toggled-jobs") + "/enabled", new String[] { "value", "true" }, asAdmin()).statusCode());
		assertTrue(task("toggled-jobs").getBoolean("enabled"));
		assertEquals(422, sendForm("PUT", details("toggled-jobs") + "/enabled", new String[0], asAdmin()).statusCode());
		assertEquals(404, sendForm("PUT", details("no-such-task") + "/enabled", new String[] { "value", "true" }, asAdmin()).statusCode());
	}

	@Test
	void deletesATask() throws Exception
	{
		newJobTask("deleted-jobs", "3600");

		assertEquals(204, send("DELETE", details("deleted-jobs"), null, asAdmin()).statusCode());
		assertEquals(404, get(details("deleted-jobs"), asAdmin()).statusCode());
		assertEquals(404, send("DELETE", details("deleted-jobs"), null, asAdmin()).statusCode());
	}
}
