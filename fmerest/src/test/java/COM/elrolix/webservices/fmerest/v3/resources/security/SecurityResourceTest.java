package COM.elrolix.webservices.fmerest.v3.resources.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class SecurityResourceTest extends RestTestBase
{
	static final String SECURITY = "/fmerest/v3/security";

	/** The names and values given in turn, URL-encoded as a form or query. */
	static String form(String... pairs)
	{
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2)
			form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
		return form.toString();
	}

	/** Sends a request with the credential, and with the form as its body if there is one. */
	static HttpResponse<String> as(String credential, String method, String path, String form) throws Exception
	{
		if (form == null)
			return send(method, path, null, "Authorization", credential);
		return send(method, path, form, "Content-Type", "application/x-www-form-urlencoded", "Authorization", credential);
	}

	static HttpResponse<String> call(String method, String path, String form) throws Exception
	{
		return as(adminCredential(), method, path, form);
	}

	/** The item of the list (an array, or the items of a page) with this name; null if there is none. */
	static JSONObject item(String json, String name)
	{
		JSONArray items = json.startsWith("[") ? new JSONArray(json) : new JSONObject(json).getJSONArray("items");
		for (int i = 0; i < items.length(); i++)
			if (name.equals(items.getJSONObject(i).optString("name")))
				return items.getJSONObject(i);
		return null;
	}

	@Test
	void listsTheAccountsPageByPage() throws Exception
	{
		for (String name : new String[] { "secpage1", "secpage2", "secpage3" })
			call("POST", SECURITY + "/accounts", form("name", name, "password", "pw"));
		JSONObject all = new JSONObject(call("GET", SECURITY + "/accounts", null).body());
		int total = all.getInt("totalCount");
		assertEquals(total, all.getJSONArray("items").length());
		assertTrue(total >= 4, all.toString());

		HttpResponse<String> response = call("GET", SECURITY + "/accounts?offset=1&limit=2", null);

		assertEquals(200, response.statusCode(), response.body());
		JSONObject page = new JSONObject(response.body());
		assertEquals(2, page.getJSONArray("items").length());
		assertEquals(all.getJSONArray("items").getJSONObject(1).getString("name"), page.getJSONArray("items").getJSONObject(0).getString("name"));
		assertEquals(total, page.getInt("totalCount"));
		assertEquals(1, page.getInt("offset"));
		assertEquals(2, page.getInt("limit"));
		assertFalse(page.getJSONArray("items").getJSONObject(0).has("roles"), "a summary has no roles");
	}

	@Test
	void createsAnAccountThatSignsIn() throws Exception
	{
		call("POST", SECURITY + "/roles", form("name", "seccreate_role", "allCategoryPermissions", "false"));

		HttpResponse<String> response = call("POST", SECURITY + "/accounts", form("name", "seccreate", "password", "pw1", "fullName", "Sec Create",
				"email", "sec@example.com", "roles", "seccreate_role", "sharingEnabled", "false"));

		assertEquals(201, response.statusCode(), response.body());
		assertTrue(response.headers().firstValue("Location").orElse("").endsWith("/security/accounts/seccreate"));
		JSONObject account = item(call("GET", SECURITY + "/accounts?summary=false", null).body(), "seccreate");
		assertEquals("Sec Create", account.getString("fullName"));
		assertEquals("sec@example.com", account.getString("email"));
		assertEquals("seccreate_role", account.getJSONArray("roles").getString(0));
		assertEquals("System", account.getString("type"));
		assertTrue(account.getBoolean("enabled"));
		assertFalse(account.getBoolean("sharingEnabled"));
		assertEquals(200, as(basic("seccreate", "pw1"), "GET", SECURITY + "/categorypermissions", null).statusCode());
	}

	@Test
	void refusesADuplicateOrInvalidAccount() throws Exception
	{
		call("POST", SECURITY + "/accounts", form("name", "secdup", "password", "pw"));

		assertEquals(409, call("POST", SECURITY + "/accounts", form("name", "secdup", "password", "other")).statusCode());
		HttpResponse<String> unnamed = call("POST", SECURITY + "/accounts", form("name", " ", "password", "pw"));
		assertEquals(422, unnamed.statusCode(), unnamed.body());
		assertEquals("name", new JSONObject(unnamed.body()).getJSONArray("problems").getJSONObject(0).getString("name"));
		assertEquals(422, call("POST", SECURITY + "/accounts", form("name", "secbadrole", "roles", "no such role")).statusCode());
		assertNull(item(call("GET", SECURITY + "/accounts", null).body(), "secbadrole"));
	}

	@Test
	void deletesAnAccountHandingItsItemsToANewOwner() throws Exception
	{
		call("POST", SECURITY + "/accounts", form("name", "secdelete", "password", "pw"));

		assertEquals(422, call("DELETE", SECURITY + "/accounts?" + form("account", "secdelete", "newOwner", "no such owner"), null).statusCode());
		assertEquals(204, call("DELETE", SECURITY + "/accounts?" + form("account", "secdelete", "newOwner", "admin"), null).statusCode());

		assertNull(item(call("GET", SECURITY + "/accounts", null).body(), "secdelete"));
		assertEquals(401, as(basic("secdelete", "pw"), "GET", SECURITY + "/categorypermissions", null).statusCode());
		assertEquals(404, call("DELETE", SECURITY + "/accounts?account=secdelete", null).statusCode());
	}

	@Test
	void listsCreatesAndDeletesRoles() throws Exception
	{
		call("POST", SECURITY + "/accounts", form("name", "secrole_member", "password", "pw"));

		HttpResponse<String> created = call("POST", SECURITY + "/roles", form("name", "secrole", "accounts", "secrole_member"));

		assertEquals(201, created.statusCode(), created.body());
		assertEquals(409, call("POST", SECURITY + "/roles", form("name", "secrole")).statusCode());
		assertEquals(422, call("POST", SECURITY + "/roles", form("name", "")).statusCode());
		JSONObject role = item(call("GET", SECURITY + "/roles?summary=false", null).body(), "secrole");
		assertEquals("secrole_member", role.getJSONArray("accounts").getString(0));
		assertFalse(item(call("GET", SECURITY + "/roles", null).body(), "secrole").has("accounts"));
		assertEquals(1, new JSONObject(call("GET", SECURITY + "/roles?offset=0&limit=1", null).body()).getJSONArray("items").length());

		assertEquals(204, call("DELETE", SECURITY + "/roles?role=secrole", null).statusCode());

		assertNull(item(call("GET", SECURITY + "/roles", null).body(), "secrole"));
		assertFalse(item(call("GET", SECURITY + "/accounts?summary=false", null).body(), "secrole_member").getJSONArray("roles").toList().contains("secrole"));
		assertEquals(404, call("DELETE", SECURITY + "/roles?role=secrole", null).statusCode());
	}

	@Test
	void answersWhetherTheCallerIsPermitted() throws Exception
	{
		call("POST", SECURITY + "/roles", form("name", "secperm_all", "allCategoryPermissions", "true"));
		call("POST", SECURITY + "/roles", form("name", "secperm_none", "allCategoryPermissions", "false"));
		call("POST", SECURITY + "/accounts", form("name", "secperm_power", "password", "pw", "roles", "secperm_all"));
		call("POST", SECURITY + "/accounts", form("name", "secperm_plain", "password", "pw", "roles", "secperm_none"));
		String power = basic("secperm_power", "pw");
		String plain = basic("secperm_plain", "pw");
		String query = SECURITY + "/ispermitted?" + form("permissionName", "SERVER_ALL", "permissionType", "RESOURCE", "categoryName", "Services", "resourceName", "fmedatadownload");

		assertEquals(true, new JSONObject(call("GET", query, null).body()).get("value"));
		assertEquals(true, new JSONObject(as(power, "GET", query, null).body()).get("value"));
		assertEquals(false, new JSONObject(as(plain, "GET", query, null).body()).get("value"));
		assertEquals(false, new JSONObject(as(power, "GET", query.replace("SERVER_ALL", "NO_SUCH_PERMISSION"), null).body()).get("value"));
		assertEquals(422, as(power, "GET", SECURITY + "/ispermitted?permissionName=SERVER_ALL", null).statusCode());

		String twoResources = form("permissionName", "SERVER_ALL", "permissionType", "RESOURCE", "categoryName", "Services", "resourceName", "a", "resourceName", "b");
		HttpResponse<String> permitted = as(power, "POST", SECURITY + "/ispermitted", twoResources);
		assertEquals(200, permitted.statusCode(), permitted.body());
		assertEquals("[\"a\",\"b\"]", new JSONObject(permitted.body()).getJSONArray("items").toString());
		assertEquals(0, new JSONObject(as(plain, "POST", SECURITY + "/ispermitted", twoResources).body()).getJSONArray("items").length());

		assertEquals(401, as(plain, "POST", SECURITY + "/accounts", form("name", "secperm_new", "password", "pw")).statusCode());
		assertEquals(401, as(plain, "GET", SECURITY + "/accounts", null).statusCode());
	}

	@Test
	void listsTheCallersCategoryPermissions() throws Exception
	{
		call("POST", SECURITY + "/accounts", form("name", "seccat_plain", "password", "pw"));

		HttpResponse<String> response = call("GET", SECURITY + "/categorypermissions", null);

		assertEquals(200, response.statusCode(), response.body());
		assertEquals("[\"SERVER_ALL\"]", new JSONObject(response.body()).getJSONArray("Services").toString());
		assertEquals("{}", as(basic("seccat_plain", "pw"), "GET", SECURITY + "/categorypermissions", null).body());
	}

	@Test
	void forcesAllAccountsToChangeTheirPasswords() throws Exception
	{
		call("POST", SECURITY + "/accounts", form("name", "secforce", "password", "pw"));

		assertEquals(204, call("PUT", SECURITY + "/passwordChangeNeeded", form("passwordChangeNeeded", "true")).statusCode());

		JSONArray accounts = new JSONObject(call("GET", SECURITY + "/accounts", null).body()).getJSONArray("items");
		for (int i = 0; i < accounts.length(); i++)
			assertTrue(accounts.getJSONObject(i).getBoolean("passwordChangeNeeded"), accounts.toString());
		assertEquals(204, call("PUT", SECURITY + "/passwordChangeNeeded", form("passwordChangeNeeded", "false")).statusCode());
		assertFalse(item(call("GET", SECURITY + "/accounts", null).body(), "secforce").getBoolean("passwordChangeNeeded"));
		assertEquals(422, call("PUT", SECURITY + "/passwordChangeNeeded", "").statusCode());
	}
}
