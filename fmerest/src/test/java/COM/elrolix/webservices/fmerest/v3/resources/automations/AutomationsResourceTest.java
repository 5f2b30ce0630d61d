package COM.elrolix.webservices.fmerest.v3.resources.automations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class AutomationsResourceTest extends RestTestBase
{
	private static final String kWorkflows = "/fmerest/v3/automations/workflows";

	private static HttpResponse<String> call(String method, String path, String json) throws Exception
	{
		return send(method, kWorkflows + path, json, asAdmin());
	}

	private static JSONObject json(String path) throws Exception
	{
		return json(200, call("GET", path, null));
	}

	/** Creates a workflow and gives its id. */
	private static String create(String name, String tag) throws Exception
	{
		HttpResponse<String> response = call("POST", "", new JSONObject().put("name", name).put("tags", new JSONArray().put(tag)).toString());
		assertEquals(201, response.statusCode(), response.body());
		String location = response.headers().firstValue("Location").orElseThrow();
		return location.substring(location.lastIndexOf('/') + 1);
	}

	/** Validates a node (with one port) for the workflow, which makes it one of its components; gives the status. */
	private static JSONObject node(String workflow, String id, String type, String name) throws Exception
	{
		JSONObject node = new JSONObject().put("id", id).put("name", name).put("type", type).put("enabled", true)
				.put("position", new JSONObject().put("x", 1).put("y", 2))
				.put("ports", new JSONArray().put(new JSONObject().put("id", UUID.randomUUID().toString()).put("name", "Success")));
		JSONObject validation = new JSONObject().put("object", node);
		if (workflow != null)
			validation.put("id", workflow);
		return json(200, call("POST", "/test", validation.toString()));
	}

	private static void enable(String workflow, boolean value, int expected) throws Exception
	{
		HttpResponse<String> response = sendForm("PUT", kWorkflows + "/" + workflow + "/enabled", new String[] { "value", "" + value }, asAdmin());
		assertEquals(expected, response.statusCode(), response.body());
	}

	/** A started workflow with a Manual, a Webhook and a Scheduler trigger, each triggered once. */
	private static String[] triggered(String name) throws Exception
	{
		String workflow = create(name, "autoLog"), hook = UUID.randomUUID().toString(), schedule = UUID.randomUUID().toString();
		node(workflow, UUID.randomUUID().toString(), "Manual", "manual");
		node(workflow, hook, "Webhook", "hook");
		node(workflow, schedule, "Scheduler", "every day");
		enable(workflow, true, 204);
		assertEquals(202, send("POST", kWorkflows + "/" + workflow + "/" + hook + "/message", "hello", "Content-Type", "text/plain").statusCode());
		assertEquals(202, call("POST", "/" + workflow + "/trigger", "{\"a\": 1}").statusCode());
		assertEquals(202, call("POST", "/" + workflow + "/" + schedule, null).statusCode());
		return new String[] { workflow, hook, schedule };
	}

	private static String messages(JSONObject log)
	{
		StringBuilder text = new StringBuilder();
		for (Object item : log.getJSONArray("items"))
			text.append(((JSONObject) item).getString("status")).append(": ").append(((JSONObject) item).getString("message")).append('\n');
		return text.toString();
	}

	@Test
	void createReadUpdateAndDeleteAWorkflow() throws Exception
	{
		String id = create("autoCrud", "autoCrudTag");
		JSONObject workflow = json("/" + id);
		assertEquals("autoCrud", workflow.getString("name"));
		assertEquals("autoCrudTag", workflow.getJSONArray("tags").getString(0));
		assertEquals("admin", workflow.getString("owner"));
		assertFalse(workflow.getBoolean("enabled"));

		assertEquals(204, call("PUT", "/" + id, "{\"name\": \"autoCrud2\", \"tags\": [\"x\"], \"hasJsonPrompt\": true}").statusCode());
		workflow = json("/" + id);
		assertEquals("autoCrud2", workflow.getString("name"));
		assertEquals("x", workflow.getJSONArray("tags").getString(0));
		assertTrue(workflow.getBoolean("hasJsonPrompt"));

		assertEquals(204, call("DELETE", "/" + id, null).statusCode());
		assertEquals(404, call("GET", "/" + id, null).statusCode());
	}

	@Test
	void listWorkflowsByTagOwnershipAndRunningStatePageByPage() throws Exception
	{
		String first = create("autoList1", "autoListTag"), second = create("autoList2", "autoListTag");
		node(second, UUID.randomUUID().toString(), "Manual", "manual");
		enable(second, true, 204);

		JSONObject page = json("?tag=autoListTag&limit=1&offset=1");
		assertEquals(2, page.getLong("totalCount"));
		assertEquals(1, page.getJSONArray("items").length());
		assertEquals(second, page.getJSONArray("items").getJSONObject(0).getString("id"));
		assertEquals(first, json("?tag=autoListTag&enabled=false").getJSONArray("items").getJSONObject(0).getString("id"));
		assertEquals(1, json("?tag=autoListTag&enabled=true").getLong("totalCount"));
		assertEquals(2, json("?tag=autoListTag&ownership=Owned").getLong("totalCount"));
		assertEquals(0, json("?tag=autoListTag&ownership=Shared").getLong("totalCount"));
	}

	@Test
	void enableAndDisableAWorkflowAndReadItsStatus() throws Exception
	{
		String id = create("autoEnable", "autoEnableTag");
		enable(id, true, 422); // nothing to start without components
		node(id, UUID.randomUUID().toString(), "Manual", "manual");
		enable(id, true, 204);
		assertTrue(json("/" + id).getBoolean("hasManualTrigger"));
		JSONObject status = json("/" + id + "/status");
		assertTrue(status.getBoolean("enabled"));
		assertEquals(0, status.getLong("errors"));

		enable(id, false, 204);
		assertFalse(json("/" + id + "/status").getBoolean("enabled"));
		assertEquals(422, call("POST", "/" + id + "/trigger", "{}").statusCode());
		assertEquals(1, json("/" + id + "/status").getLong("errors"));
	}

	@Test
	void validateANode() throws Exception
	{
		JSONObject status = node(null, UUID.randomUUID().toString(), "Webhook", "hook");
		assertTrue(status.getBoolean("valid"));
		status = node(null, UUID.randomUUID().toString(), "Webhook", " ");
		assertFalse(status.getBoolean("valid"));
		assertEquals("The node has no name", status.getJSONArray("messages").getString(0));

		String id = create("autoValidate", "autoValidateTag");
		assertTrue(node(id, UUID.randomUUID().toString(), "Manual", "manual").getBoolean("valid"));
		assertFalse(node(id, UUID.randomUUID().toString(), "Manual", "second").getBoolean("valid"));
	}

	@Test
	void aBadIdIsRefusedAndAnUnknownOneNotFound() throws Exception
	{
		String unknown = UUID.randomUUID().toString();
		for (String path : new String[] { "/nonsense", "/nonsense/status", "/nonsense/log", "/nonsense/events", "/nonsense/stats" })
			assertEquals(422, call("GET", path, null).statusCode(), path);
		for (String path : new String[] { "/" + unknown, "/" + unknown + "/status", "/" + unknown + "/log", "/" + unknown + "/events" })
			assertEquals(404, call("GET", path, null).statusCode(), path);
		assertEquals(404, call("PUT", "/" + unknown, "{\"name\": \"x\"}").statusCode());
		assertEquals(404, call("DELETE", "/" + unknown, null).statusCode());
		assertEquals(422, call("POST", "", "{\"tags\": []}").statusCode()); // no name

		JSONObject validation = new JSONObject().put("id", unknown).put("object", new JSONObject().put("id", unknown).put("name", "n")
				.put("type", "Manual").put("position", new JSONObject().put("x", 0).put("y", 0)).put("ports", new JSONArray()));
		assertEquals(404, call("POST", "/test", validation.toString()).statusCode());
		String id = create("autoErrors", "autoErrorsTag");
		assertEquals(404, call("POST", "/" + id + "/trigger", "{}").statusCode()); // no Manual trigger
		assertEquals(404, call("POST", "/" + id + "/" + unknown, null).statusCode()); // no such schedule
	}

	@Test
	void triggersRunTheWorkflowAndShowInItsLogAndEvents() throws Exception
	{
		String[] ids = triggered("autoTrigger");
		assertEquals(3, new JSONArray(call("GET", "/" + ids[0] + "/events", null).body()).length());
		// a message without a Content-Type is passed on base64 encoded
		assertEquals(202, sendBytes("POST", kWorkflows + "/" + ids[0] + "/" + ids[1] + "/message", null, "hello".getBytes(StandardCharsets.UTF_8)).statusCode());
		String log = messages(json("/" + ids[0] + "/log"));
		assertTrue(log.contains("Message: {webhook.content=aGVsbG8=}"), log);
		assertTrue(log.contains("Inform: Webhook 'hook' started event"), log);
		assertTrue(log.contains("Message: {webhook.content=hello}"), log);
		assertTrue(log.contains("Inform: Manual 'manual' started event"), log);
		assertTrue(log.contains("Message: {manual.a=1}"), log);
		assertTrue(log.contains("Inform: Scheduler 'every day' started event"), log);
		assertTrue(log.contains("Warn: No component is linked to port 'Success' of 'hook': the event ended there"), log);
		assertEquals(401, send("POST", kWorkflows + "/" + ids[0] + "/trigger", "{}").statusCode());
	}

	@Test
	void readTheLogPageByPageSortedAndFiltered() throws Exception
	{
		String id = triggered("autoLog")[0];
		JSONObject all = json("/" + id + "/log");
		long total = all.getLong("totalCount");
		assertEquals(1 + 3 + 2 + 3, total, messages(all)); // started; per trigger: event, warning (+ message)
		JSONObject page = json("/" + id + "/log?offset=1&limit=2&sort=-time");
		assertEquals(total, page.getLong("totalCount"));
		assertEquals(total - 1, page.getJSONArray("items").getJSONObject(0).getLong("line"));
		assertEquals(3, json("/" + id + "/log?warn=true").getLong("totalCount"));
		String event = new JSONArray(call("GET", "/" + id + "/events", null).body()).getJSONObject(0).getString("eventId");
		assertEquals(3, json("/" + id + "/log?eventId=" + event).getLong("totalCount")); // the webhook's event
		enable(id, false, 204);
		enable(id, true, 204);
		assertEquals(1, json("/" + id + "/log").getLong("totalCount")); // since the last start
		assertEquals(total + 2, json("/" + id + "/log?sinceEnable=false").getLong("totalCount"));
	}

	@Test
	void downloadTheLogThenClearIt() throws Exception
	{
		String id = triggered("autoDownload")[0];
		HttpResponse<byte[]> file = sendBytes("GET", kWorkflows + "/" + id + "/log?warn=true", null, null, "Accept", "application/octet-stream", "Authorization", adminCredential());
		assertEquals(200, file.statusCode());
		String text = new String(file.body(), StandardCharsets.UTF_8);
		assertEquals(3, text.split("\n").length, text);
		assertTrue(text.matches("(?s)\\S+ \\| Warn \\| No component is linked to port 'Success' of 'hook'.*"), text);
		assertTrue(file.headers().firstValue("Content-Disposition").orElse("").contains(id + ".log"));

		assertEquals(204, call("DELETE", "/" + id + "/log", null).statusCode());
		assertEquals(0, json("/" + id + "/log?sinceEnable=false").getLong("totalCount"));
		assertEquals(0, new JSONArray(call("GET", "/" + id + "/events", null).body()).length());
		assertEquals(422, sendBytes("GET", kWorkflows + "/" + id + "/log", null, null, "Accept", "application/octet-stream", "Authorization", adminCredential()).statusCode());
	}

	@Test
	void readTheStatistics() throws Exception
	{
		String[] ids = triggered("autoStats");
		assertEquals(202, call("POST", "/" + ids[0] + "/" + ids[2], null).statusCode());
		JSONArray stats = new JSONArray(call("GET", "/" + ids[0] + "/stats", null).body());
		assertEquals(3, stats.length());
		for (Object node : stats)
			assertEquals(((JSONObject) node).getString("nodeId").equals(ids[2]) ? 2 : 1, ((JSONObject) node).getLong("totalRuns"));
	}
}
