package COM.elrolix.webservices.fmerest.v3.resources.tokens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class RootTokensResourceTest extends RestTestBase
{
	static String admin() throws Exception
	{
		return Configuration.configuration().getString(Configuration.PropertyKey.ADMIN_USER);
	}

	/** Sends a form as the administrator; gives the status. */
	static int form(String method, String path, String form) throws Exception
	{
		return sendBytes(method, path, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8), asAdmin()).statusCode();
	}

	private static HttpResponse<String> create(String json) throws Exception
	{
		return send("POST", "/fmerest/v3/tokens", json, asAdmin());
	}

	private static JSONObject token(String name) throws Exception
	{
		return json(200, get("/fmerest/v3/tokens/" + admin() + "/" + name, asAdmin()));
	}

	/** The status of a request signed in with the token. */
	private static int signedWith(String token) throws Exception
	{
		return get("/fmerest/v3/tokens/" + admin() + "/TokensTestA", "Authorization", "fmetoken token=" + token).statusCode();
	}

	private static List<String> names(String query, String prefix) throws Exception
	{
		List<String> names = new ArrayList<String>();
		JSONArray items = json(200, get("/fmerest/v3/tokens?" + query, asAdmin())).getJSONArray("items");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getString("name").startsWith(prefix))
				names.add(items.getJSONObject(i).getString("name"));
		return names;
	}

	@Test
	void theAdministratorCreatesATokenThatSignsRequestsIn() throws Exception
	{
		HttpResponse<String> response = create("{\"name\":\"TokensTestA\",\"description\":\"first\",\"enabled\":true,\"expirationTimeout\":3600}");

		assertEquals(201, response.statusCode(), response.body());
		assertTrue(response.headers().firstValue("Location").get().endsWith("/fmerest/v3/tokens/" + admin() + "/TokensTestA"));
		JSONObject created = new JSONObject(response.body());
		assertEquals(admin(), created.getString("user"));
		assertEquals("USER", created.getString("type"));
		String value = created.getString("token");
		assertEquals("first", token("TokensTestA").getString("description"));
		assertEquals(200, signedWith(value));
		assertEquals(200, get("/fmerest/v3/tokens?user=" + admin() + "&fmetoken=" + value).statusCode());

		assertEquals(201, form("POST", "/fmerest/v3/tokens?s=1", "name=TokensTestB&enabled=true&expirationDate=2999-01-01T00:00:00Z"));
		JSONObject session = token("TokensTestB");
		assertEquals("SYSTEM", session.getString("type"));
		assertEquals("2999-01-01T00:00:00Z", session.getString("expirationDate"));
		assertFalse(session.getBoolean("restricted"));
	}

	@Test
	void theAdministratorUpdatesDisablesAndDeletesAToken() throws Exception
	{
		String value = new JSONObject(create("{\"name\":\"TokensTestC\",\"enabled\":true,\"expirationDate\":\"2999-01-01T00:00:00Z\"}").body()).getString("token");
		String path = "/fmerest/v3/tokens/" + admin() + "/TokensTestC";

		assertEquals(204, send("PUT", path, "{\"description\":\"changed\",\"restricted\":true}", asAdmin()).statusCode());
		JSONObject updated = token("TokensTestC");
		assertEquals("changed", updated.getString("description"));
		assertTrue(updated.getBoolean("restricted") && updated.getBoolean("enabled"));
		assertEquals("2999-01-01T00:00:00Z", updated.getString("expirationDate"));

		assertEquals(204, form("PUT", path, "description=by+form&enabled=false"));
		assertEquals("by form", token("TokensTestC").getString("description"));
		assertEquals(401, signedWith(value));
		assertEquals(204, form("PUT", path + "/enabled", "value=true"));
		assertEquals(200, signedWith(value));
		assertEquals(204, form("PUT", path + "/enabled", "value=false"));
		assertFalse(token("TokensTestC").getBoolean("enabled"));
		assertEquals(401, signedWith(value));
		assertEquals(204, form("PUT", path + "/enabled", "value=true"));

		assertEquals(204, send("DELETE", path, null, asAdmin()).statusCode());
		assertEquals(404, get(path, asAdmin()).statusCode());
		assertEquals(404, send("DELETE", path, null, asAdmin()).statusCode());
		assertEquals(401, signedWith(value));
	}

	@Test
	void theListFiltersByTypeAndExpirySortsAndPages() throws Exception
	{
		assertEquals(201, create("{\"name\":\"TokensListB\",\"enabled\":true,\"expirationDate\":\"2000-01-01T00:00:00Z\"}").statusCode());
		assertEquals(201, create("{\"name\":\"TokensListA\",\"enabled\":true,\"expirationDate\":\"2999-01-01T00:00:00Z\"}").statusCode());
		assertEquals(201, send("POST", "/fmerest/v3/tokens?s=1", "{\"name\":\"TokensListC\",\"enabled\":true,\"expirationTimeout\":600}", asAdmin()).statusCode());
		String user = "user=" + admin();

		assertEquals(List.of("TokensListA", "TokensListB", "TokensListC"), names(user, "TokensList"));
		assertEquals(List.of("TokensListC", "TokensListB", "TokensListA"), names(user + "&sort=-name", "TokensList"));
		assertEquals(List.of("TokensListB", "TokensListC", "TokensListA"), names(user + "&sort=%2BexpirationDate", "TokensList"));
		assertEquals(List.of("TokensListB"), names(user + "&expired=true", "TokensList"));
		assertEquals(List.of("TokensListA", "TokensListB"), names(user + "&type=USER", "TokensList"));
		assertEquals(List.of("TokensListC"), names(user + "&type=SYSTEM&expired=false", "TokensList"));

		JSONObject all = new JSONObject(get("/fmerest/v3/tokens?" + user, asAdmin()).body());
		JSONObject page = new JSONObject(get("/fmerest/v3/tokens?" + user + "&offset=1&limit=1", asAdmin()).body());
		assertEquals(all.getJSONArray("items").length(), page.getLong("totalCount"));
		assertEquals(1, page.getJSONArray("items").length());
		assertEquals(all.getJSONArray("items").getJSONObject(1).getString("name"), page.getJSONArray("items").getJSONObject(0).getString("name"));
		assertEquals(1, page.getInt("offset"));
	}

	@Test
	void invalidTokensAreRefused() throws Exception
	{
		assertEquals(422, create("{\"name\":\"TokensBad\",\"enabled\":true}").statusCode());
		assertEquals(422, create("{\"name\":\"TokensBad\",\"enabled\":true,\"expirationTimeout\":60,\"expirationDate\":\"2999-01-01T00:00:00Z\"}").statusCode());
		HttpResponse<String> response = create("{\"name\":\"TokensBad\",\"expirationTimeout\":60}");
		assertEquals(422, response.statusCode(), response.body());
		assertEquals("enabled", new JSONObject(response.body()).getJSONArray("problems").getJSONObject(0).getString("name"));
		assertEquals(422, create("{\"name\":\"TokensBad\",\"enabled\":true,\"expirationTimeout\":60,\"user\":\"no-such-user\"}").statusCode());
		assertEquals(201, create("{\"name\":\"TokensBad\",\"enabled\":true,\"expirationTimeout\":60}").statusCode());
		assertEquals(409, create("{\"name\":\"TokensBad\",\"enabled\":true,\"expirationTimeout\":60}").statusCode());
		assertEquals(404, get("/fmerest/v3/tokens/" + admin() + "/TokensMissing", asAdmin()).statusCode());
		assertEquals(404, form("PUT", "/fmerest/v3/tokens/" + admin() + "/TokensMissing/enabled", "value=false"));
		assertEquals(422, get("/fmerest/v3/tokens?sort=description", asAdmin()).statusCode());
	}
}
