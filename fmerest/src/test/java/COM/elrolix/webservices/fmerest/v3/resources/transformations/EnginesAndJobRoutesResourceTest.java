package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Lists the engines and manages job routing tags (job queues) with their engine and repository assignments.
 */
class EnginesAndJobRoutesResourceTest extends TransformationsTestBase
{
	private static HttpResponse<String> form(String method, String path, String... form) throws Exception
	{
		return sendForm(method, "/fmerest/v3/transformations" + path, form, asAdmin());
	}

	/** The values of a property of the items, in turn. */
	private static List<Object> each(JSONArray items, String property)
	{
		List<Object> values = new ArrayList<>();
		for (int i = 0; i < items.length(); i++)
			values.add(items.getJSONObject(i).get(property));
		return values;
	}

	private static List<Object> items(String path) throws Exception
	{
		return each(json(200, call("GET", path, null)).getJSONArray("items"), "instanceName");
	}

	private static JSONObject tag(String name) throws Exception
	{
		return json(200, call("GET", "/jobroutes/tags/" + name, null));
	}

	@Test
	void listTheEnginesOfAllNodesOfOneNodeAndOfOneQueue() throws Exception
	{
		JSONObject engine = json(200, call("GET", "/engines", null)).getJSONArray("items").getJSONObject(0);
		String host = Configuration.configuration().host();
		String name = engine.getString("instanceName");
		assertEquals(host, engine.getString("engineManagerNodeName"));
		assertEquals("STANDARD", engine.getString("type"));
		assertEquals(201, form("POST", "/jobroutes/tags", "name", "engBusy", "engines", name).statusCode());
		assertEquals(201, form("POST", "/jobroutes/tags", "name", "engIdle").statusCode());

		assertEquals(List.of(name), items("/engines?engineManagerNodeName=" + host));
		assertEquals(List.of(name), items("/engines?queue=engBusy"));
		assertEquals(List.of(), items("/engines?queue=engIdle"));
		assertTrue(json(200, call("GET", "/engines", null)).getJSONArray("items").getJSONObject(0).getJSONArray("assignedQueues").toList()
				.contains("engBusy"));
		assertEquals("engNoQueue", json(404, call("GET", "/engines?queue=engNoQueue", null)).getString("resource"));
		assertEquals(404, call("GET", "/engines?engineManagerNodeName=engNoNode", null).statusCode());
	}

	@Test
	void manageAJobQueueAndItsEnginesAndRepositories() throws Exception
	{
		repository("engRepo1");
		repository("engRepo2");
		HttpResponse<String> created = form("POST", "/jobroutes/tags", "name", "engA", "description", "first", "engines", "e1", "engines", "e2",
				"repositories", "engRepo1", "priority", "3");
		assertEquals(201, created.statusCode(), created.body());
		assertTrue(created.headers().firstValue("Location").get().endsWith("/transformations/jobroutes/tags/engA"));
		JSONObject a = tag("engA");
		assertEquals("first", a.getString("description"));
		assertEquals(3, a.getInt("priority"));
		assertEquals(List.of("e1", "e2"), a.getJSONArray("engines").toList());
		assertEquals(List.of("engRepo1"), a.getJSONArray("repositories").toList());

		assertEquals(204, form("PUT", "/jobroutes/tags/engA", "description", "second", "engines", "e3", "priority", "7").statusCode());
		a = tag("engA");
		assertEquals("second", a.getString("description"));
		assertEquals(7, a.getInt("priority"));
		assertEquals(List.of("e3"), a.getJSONArray("engines").toList());
		assertEquals(List.of(), a.getJSONArray("repositories").toList());

		assertEquals(204, form("PUT", "/jobroutes/tags/engA/engines", "engines", "e4", "engines", "e5").statusCode());
		assertEquals(204, form("POST", "/jobroutes/tags/engA/engines", "engines", "e6", "engines", "e4").statusCode());
		assertEquals(204, call("DELETE", "/jobroutes/tags/engA/engines/e5", null).statusCode());
		assertEquals(List.of("e4", "e6"), tag("engA").getJSONArray("engines").toList());
		assertEquals(204, form("PUT", "/jobroutes/tags/engA/repositories", "repositories", "engRepo1").statusCode());
		assertEquals(204, form("POST", "/jobroutes/tags/engA/repositories", "repositories", "engRepo2").statusCode());
		assertEquals(204, call("DELETE", "/jobroutes/tags/engA/repositories/engRepo1", null).statusCode());
		assertEquals(List.of("engRepo2"), tag("engA").getJSONArray("repositories").toList());
		assertEquals(7, tag("engA").getInt("priority"));

		assertEquals(201, form("POST", "/jobroutes/tags", "name", "engB", "engines", "e4").statusCode());
		JSONObject page = json(200, call("GET", "/jobroutes/tags?engine=e4&offset=1&limit=1", null));
		assertEquals(List.of("engB"), each(page.getJSONArray("items"), "name"));
		assertEquals(2, page.getLong("totalCount"));
		assertEquals(List.of("engA"), each(json(200, call("GET", "/jobroutes/tags?repository=engRepo2", null)).getJSONArray("items"), "name"));
		assertEquals("Default", json(200, call("GET", "/jobroutes/defaulttag", null)).getString("name"));
		List<Object> summaries = each(new JSONArray(call("GET", "/jobroutes/tagsummaries", null).body()), "name");
		assertTrue(summaries.containsAll(List.of("Default", "engA", "engB")), summaries.toString());

		assertEquals(204, call("DELETE", "/jobroutes/tags/engA", null).statusCode());
		assertEquals(404, call("GET", "/jobroutes/tags/engA", null).statusCode());
	}

	@Test
	void aDuplicateUnknownOrInvalidTagIsRefused() throws Exception
	{
		assertEquals(201, form("POST", "/jobroutes/tags", "name", "engDup").statusCode());
		assertEquals(409, form("POST", "/jobroutes/tags", "name", "engDup").statusCode());
		assertEquals(422, form("POST", "/jobroutes/tags", "name", "").statusCode());
		assertEquals(422, form("POST", "/jobroutes/tags", "name", "engBad", "priority", "11").statusCode());
		assertEquals(422, form("POST", "/jobroutes/tags/engDup/repositories", "repositories", "engNoRepo").statusCode());
		assertEquals(422, call("DELETE", "/jobroutes/tags/Default", null).statusCode());

		assertEquals(404, call("GET", "/jobroutes/tags/engNone", null).statusCode());
		assertEquals(404, form("PUT", "/jobroutes/tags/engNone", "description", "x").statusCode());
		assertEquals(404, form("POST", "/jobroutes/tags/engNone/engines", "engines", "e1").statusCode());
		assertEquals(404, call("DELETE", "/jobroutes/tags/engNone", null).statusCode());
	}
}
