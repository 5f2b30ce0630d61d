package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JobsResourceTest extends TransformationsTestBase
{
	@BeforeAll
	static void makeRepositories() throws Exception
	{
		for (String name : new String[] { "TxList", "TxRead", "TxCancel", "TxDelete" })
			repository(name);
	}

	/** Runs the workspace of the repository with the SOURCE given (null: the default); the job's id. */
	private static long run(String repository, String source) throws Exception
	{
		String request = source == null ? "{}" : "{\"publishedParameters\": [{\"name\": \"SOURCE\", \"value\": \"" + source + "\"}]}";
		HttpResponse<String> response = call("POST", "/transact/" + repository + "/lines.fmw", request);
		return new JSONObject(response.body()).getLong("id");
	}

	private static long submit(String repository, String source) throws Exception
	{
		return json(202, call("POST", "/submit/" + repository + "/lines.fmw",
				"{\"publishedParameters\": [{\"name\": \"SOURCE\", \"value\": \"" + source + "\"}]}")).getLong("id");
	}

	private static List<Long> ids(JSONObject page)
	{
		List<Long> ids = new ArrayList<>();
		for (Object item : page.getJSONArray("items"))
			ids.add(((JSONObject) item).getLong("id"));
		return ids;
	}

	private static String status(long id) throws Exception
	{
		return json(200, call("GET", "/jobs/id/" + id, null)).getString("status");
	}

	@Test
	void listsCompletedJobsByFilterAndPage() throws Exception
	{
		long one = run("TxList", null), two = run("TxList", "two.txt"), failed = run("TxList", "none.txt");
		String mine = "/jobs/completed?repository=TxList&workspace=lines.fmw";

		JSONObject page = json(200, call("GET", mine, null));
		assertEquals(List.of(failed, two, one), ids(page));
		assertEquals(3, page.getLong("totalCount"));
		assertEquals(List.of(two, one), ids(json(200, call("GET", mine + "&completedState=success", null))));
		assertEquals(List.of(failed), ids(json(200, call("GET", mine + "&completedState=failed", null))));
		String user = Configuration.configuration().getString(Configuration.PropertyKey.ADMIN_USER);
		assertEquals(3, json(200, call("GET", mine + "&userName=" + user, null)).getLong("totalCount"));
		assertEquals(0, json(200, call("GET", mine + "&userName=nobody", null)).getLong("totalCount"));

		page = json(200, call("GET", mine + "&limit=1&offset=1", null));
		assertEquals(List.of(two), ids(page));
		assertEquals(3, page.getLong("totalCount"));
		assertEquals(1, page.getInt("offset"));

		page = json(200, call("GET", mine + "&exclude=request.publishedParameters", null));
		assertTrue(page.getJSONArray("items").getJSONObject(1).getJSONObject("request").getJSONArray("publishedParameters").isEmpty());
		assertEquals(200, call("GET", mine + "&sort=-workspace", null).statusCode());
		assertEquals(422, call("GET", mine + "&sort=size", null).statusCode());
	}

	@Test
	void readsAJobsRecordRequestAndResult() throws Exception
	{
		long id = run("TxRead", "data.txt");

		JSONObject job = json(200, call("GET", "/jobs/id/" + id, null));
		assertEquals("SUCCESS", job.getString("status"));
		assertEquals("TxRead", job.getString("repository"));
		assertEquals("lines.fmw", job.getString("workspace"));
		assertEquals(1, job.getLong("numWarnings"));
		JSONObject request = json(200, call("GET", "/jobs/id/" + id + "/request", null));
		assertEquals("data.txt", request.getJSONArray("publishedParameters").getJSONObject(0).getString("value"));
		assertEquals(3, json(200, call("GET", "/jobs/id/" + id + "/result", null)).getLong("numFeaturesOutput"));

		for (String part : new String[] { "", "/request", "/result", "/log" })
			assertEquals(404, call("GET", "/jobs/id/999999" + part, null).statusCode());
	}

	@Test
	void readsTheLogAsTextDownloadOrParsed() throws Exception
	{
		long id = run("TxRead", null);
		String log = "/jobs/id/" + id + "/log";

		HttpResponse<String> text = call("GET", log, null, "Accept", "text/plain");
		assertEquals("text/plain", mediaType(text));
		assertTrue(text.body().contains("|INFORM|Translation was SUCCESSFUL with 1 warning(s) (3 feature(s) output)"), text.body());
		for (HttpResponse<String> download : List.of(call("GET", log, null, "Accept", "application/octet-stream"),
				call("GET", log + "?accept=contents", null), call("POST", log, null, "Content-Type", "application/x-www-form-urlencoded")))
		{
			assertEquals(text.body(), download.body());
			assertTrue(download.headers().firstValue("Content-Disposition").orElse("").startsWith("attachment; filename=\"job_" + id + ".log\""));
		}

		JSONObject all = json(200, call("GET", log, null, "Accept", "application/json"));
		assertEquals(text.body().split("\n").length, all.getLong("totalCount"));
		JSONArray warnings = json(200, call("GET", log + "?warn=true", null, "Accept", "application/json")).getJSONArray("items");
		assertEquals(1, warnings.length());
		assertEquals("WARN", warnings.getJSONObject(0).getString("status"));
		assertTrue(json(200, call("GET", log + "?error=true", null, "Accept", "application/json")).getJSONArray("items").isEmpty());
		JSONObject last = json(200, call("GET", log + "?sort=-time&limit=1&offset=0", null, "Accept", "application/json"));
		assertEquals(all.getLong("totalCount"), last.getJSONArray("items").getJSONObject(0).getLong("number"));
		assertEquals(422, call("GET", log + "?sort=size", null, "Accept", "application/json").statusCode());
	}

	@Test
	void cancelsRunningAndQueuedJobs() throws Exception
	{
		CountDownLatch release = new CountDownLatch(1);
		Map<String, CountDownLatch> arrived = Map.of("/slow1", new CountDownLatch(1), "/slow2", new CountDownLatch(1));
		HttpServer server = serve("/", exchange -> {
			arrived.get(exchange.getRequestURI().getPath()).countDown();
			exchange.sendResponseHeaders(200, 0);
			OutputStream out = exchange.getResponseBody();
			out.write("first\n".getBytes(StandardCharsets.UTF_8));
			out.flush();
			try
			{
				release.await(30, TimeUnit.SECONDS);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
			exchange.close();
		});
		try
		{
			long running = submit("TxCancel", url(server, "/slow1"));
			assertTrue(arrived.get("/slow1").await(10, TimeUnit.SECONDS));
			long next = submit("TxCancel", url(server, "/slow2"));
			long[] queued = { submit("TxCancel", "data.txt"), submit("TxCancel", "data.txt"), submit("TxCancel", "data.txt") };

			assertEquals(List.of(running), ids(json(200, call("GET", "/jobs/running?repository=TxCancel", null))));
			JSONObject page = json(200, call("GET", "/jobs/queued?repository=TxCancel&limit=2&offset=1", null));
			assertEquals(List.of(queued[0], queued[1]), ids(page));
			assertEquals(4, page.getLong("totalCount"));
			assertEquals(5, json(200, call("GET", "/jobs/active?repository=TxCancel", null)).getLong("totalCount"));
			Path leftOver = Paths.get(Configuration.configuration().logHome(), "engine", "jobs", "job_" + queued[0] + ".log");
			Files.createDirectories(leftOver.getParent());
			Files.writeString(leftOver, "the log of a job of an earlier start\n");
			assertEquals(404, call("GET", "/jobs/id/" + queued[0] + "/log", null).statusCode());

			assertEquals(204, call("DELETE", "/jobs/queued/" + queued[0], null).statusCode());
			assertEquals(204, call("DELETE", "/jobs/active/" + queued[1], null).statusCode());
			assertEquals(204, call("DELETE", "/jobs/queued?id=" + queued[2], null).statusCode());
			assertEquals(204, call("DELETE", "/jobs/running/" + running, null).statusCode());
			assertTrue(arrived.get("/slow2").await(10, TimeUnit.SECONDS));
			assertEquals("PULLED", status(next));
			String user = Configuration.configuration().getString(Configuration.PropertyKey.ADMIN_USER);
			assertEquals(204, call("DELETE", "/jobs/running?userName=" + user, null).statusCode());

			for (long id : new long[] { running, next, queued[0], queued[1], queued[2] })
				assertEquals("ABORTED", status(id));
			assertEquals(404, call("GET", "/jobs/id/" + queued[0] + "/log", null).statusCode());
			assertEquals(0, json(200, call("GET", "/jobs/active?repository=TxCancel", null)).getLong("totalCount"));
			assertEquals(404, call("DELETE", "/jobs/running/999999", null).statusCode());
		}
		finally
		{
			release.countDown();
			server.stop(0);
		}
	}

	@Test
	void deletesCompletedJobsByIdListRangeAgeAndUser() throws Exception
	{
		long[] jobs = new long[5];
		for (int i = 0; i < jobs.length; i++)
			jobs[i] = run("TxDelete", null);

		assertEquals(204, call("DELETE", "/jobs/completed/" + jobs[0], null).statusCode());
		assertEquals(404, call("GET", "/jobs/id/" + jobs[0], null).statusCode());
		assertEquals(404, call("DELETE", "/jobs/completed/" + jobs[0], null).statusCode());
		assertEquals(204, call("DELETE", "/jobs/completed?id=" + jobs[1] + "&id=" + jobs[2], null).statusCode());
		assertEquals(422, call("DELETE", "/jobs/completed?idmin=" + jobs[4] + "&idmax=" + jobs[3], null).statusCode());
		assertEquals(204, call("DELETE", "/jobs/completed?idmin=" + jobs[3] + "&idmax=" + jobs[3], null).statusCode());
		assertEquals(204, call("DELETE", "/jobs/completed?maxage=3600", null).statusCode());
		assertEquals(List.of(jobs[4]), ids(json(200, call("GET", "/jobs/completed?repository=TxDelete", null))));
		assertEquals(204, call("DELETE", "/jobs/completed?maxage=0", null).statusCode());
		assertEquals(404, call("GET", "/jobs/id/" + jobs[4], null).statusCode());

		run("TxDelete", null);
		String user = Configuration.configuration().getString(Configuration.PropertyKey.ADMIN_USER);
		assertEquals(204, call("DELETE", "/jobs/completed?userName=" + user, null).statusCode());
		assertEquals(0, json(200, call("GET", "/jobs/completed?repository=TxDelete", null)).getLong("totalCount"));
	}
}
