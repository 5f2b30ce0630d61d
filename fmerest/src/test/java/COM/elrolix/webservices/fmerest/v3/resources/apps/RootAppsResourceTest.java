package COM.elrolix.webservices.fmerest.v3.resources.apps;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class RootAppsResourceTest extends RestTestBase
{
	private static String admin() throws Exception
	{
		return Configuration.configuration().getString(Configuration.PropertyKey.ADMIN_USER);
	}

	/** An app definition; with a token of the given name unless it is null. */
	private static String app(String name, String description, boolean requireAuth, String token)
	{
		return "{" + (name == null ? "" : "\"name\":\"" + name + "\",") + "\"description\":\"" + description
				+ "\",\"repository\":\"Samples\",\"workspace\":\"austinDownload.fmw\",\"service\":\"fmedatadownload\",\"requireAuth\":"
				+ requireAuth + ",\"runImmediately\":false" + (token == null ? ""
						: ",\"token\":{\"name\":\"" + token + "\",\"enabled\":true,\"expirationTimeout\":3600}") + "}";
	}

	private static JSONObject read(String name) throws Exception
	{
		return json(200, get("/fmerest/v3/apps/" + name, asAdmin()));
	}

	private static HttpResponse<byte[]> upload(String path, byte[] content) throws Exception
	{
		return sendBytes("PUT", path, "application/octet-stream", content, asAdmin());
	}

	private static byte[] png(int width, int height) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Test
	void theAdministratorManagesAnApp() throws Exception
	{
		HttpResponse<String> response = send("POST", "/fmerest/v3/apps", app("AppsTestA", "first", true, "AppsTestAToken"), asAdmin());

		assertEquals(201, response.statusCode(), response.body());
		assertTrue(response.headers().firstValue("Location").get().endsWith("/fmerest/v3/apps/AppsTestA"));
		assertEquals(admin(), new JSONObject(response.body()).getString("owner"));
		assertEquals(200, get("/fmerest/v3/tokens/" + admin() + "/AppsTestAToken", asAdmin()).statusCode());
		JSONObject app = read("AppsTestA");
		assertEquals("AppsTestAToken", app.getString("tokenName"));
		assertTrue(app.getBoolean("enabled") && app.getBoolean("requireAuth"));
		assertTrue(get("/fmerest/v3/apps", asAdmin()).body().contains("\"AppsTestA\""));
		JSONObject page = new JSONObject(get("/fmerest/v3/apps?offset=0&limit=1", asAdmin()).body());
		assertEquals(1, page.getJSONArray("items").length());
		assertTrue(page.getLong("totalCount") >= 1);

		response = send("PUT", "/fmerest/v3/apps/AppsTestA", app(null, "replaced", false, null), asAdmin());
		assertEquals(200, response.statusCode(), response.body());
		app = read("AppsTestA");
		assertEquals("replaced", app.getString("description"));
		assertEquals("AppsTestAToken", app.getString("tokenName"));
		assertFalse(app.getBoolean("requireAuth"));

		byte[] banner = "a banner".getBytes(StandardCharsets.UTF_8);
		assertEquals(204, upload("/fmerest/v3/apps/AppsTestA/files/banner", banner).statusCode());
		HttpResponse<byte[]> file = sendBytes("GET", "/fmerest/v3/apps/AppsTestA/files/banner", null, null);
		assertEquals(200, file.statusCode());
		assertArrayEquals(banner, file.body());
		assertTrue(file.headers().firstValue("Content-Disposition").get().contains("banner"));
		assertEquals(204, send("DELETE", "/fmerest/v3/apps/AppsTestA/files/banner", null, asAdmin()).statusCode());
		assertEquals(404, get("/fmerest/v3/apps/AppsTestA/files/banner").statusCode());
		assertEquals(404, send("DELETE", "/fmerest/v3/apps/AppsTestA/files/banner", null, asAdmin()).statusCode());

		assertEquals(204, sendBytes("PUT", "/fmerest/v3/apps/AppsTestA/owner", "application/x-www-form-urlencoded",
				("owner=" + admin()).getBytes(StandardCharsets.UTF_8), asAdmin()).statusCode());
		assertFalse(read("AppsTestA").getBoolean("enabled"));
		assertEquals(422, sendBytes("PUT", "/fmerest/v3/apps/AppsTestA/owner", "application/x-www-form-urlencoded",
				"owner=no-such-user".getBytes(StandardCharsets.UTF_8), asAdmin()).statusCode());
		assertEquals(200, send("PUT", "/fmerest/v3/apps/AppsTestA", app(null, "by new owner", false, "AppsTestAToken2"), asAdmin()).statusCode());
		app = read("AppsTestA");
		assertTrue(app.getBoolean("enabled"));
		assertEquals("AppsTestAToken2", app.getString("tokenName"));

		assertEquals(409, send("POST", "/fmerest/v3/apps", app("appstesta", "same name", true, "AppsTestDupToken"), asAdmin()).statusCode());
		assertEquals(404, get("/fmerest/v3/tokens/" + admin() + "/AppsTestDupToken", asAdmin()).statusCode());
		assertEquals(204, send("DELETE", "/fmerest/v3/apps/AppsTestA", null, asAdmin()).statusCode());
		assertEquals(404, get("/fmerest/v3/apps/AppsTestA", asAdmin()).statusCode());
		assertEquals(404, upload("/fmerest/v3/apps/AppsTestA/files/banner", banner).statusCode());
	}

	@Test
	void anAppWithParametersIsRunByTheMembersOfItsRoles() throws Exception
	{
		assertEquals(201, sendForm("POST", "/fmerest/v3/security/roles", new String[] { "name", "AppsTestRole", "allCategoryPermissions", "false" }, asAdmin()).statusCode());
		assertEquals(201, sendForm("POST", "/fmerest/v3/security/accounts", new String[] { "name", "appsmember", "password", "pw", "roles", "AppsTestRole" }, asAdmin()).statusCode());
		assertEquals(201, sendForm("POST", "/fmerest/v3/security/accounts", new String[] { "name", "appsother", "password", "pw" }, asAdmin()).statusCode());
		String app = app("AppsTestD", "for a role", true, "AppsTestDToken").replaceFirst("}$", ",\"authorizedRoles\":[\"AppsTestRole\"],"
				+ "\"parameters\":[{\"name\":\"FORMAT\",\"value\":\"csv\",\"showInApp\":true},{\"name\":\"LAYERS\",\"value\":[\"a\",\"b\"]}]}");

		HttpResponse<String> response = send("POST", "/fmerest/v3/apps", app, asAdmin());

		assertEquals(201, response.statusCode(), response.body());
		assertEquals(200, get("/fmerest/v3/apps/AppsTestD/internal", "Authorization", basic("appsmember", "pw")).statusCode());
		assertEquals(401, get("/fmerest/v3/apps/AppsTestD/internal", "Authorization", basic("appsother", "pw")).statusCode());
	}

	@Test
	void anAppIsServedToItsUsers() throws Exception
	{
		assertEquals(201, send("POST", "/fmerest/v3/apps", app("AppsTestB", "signed in", true, "AppsTestBToken"), asAdmin()).statusCode());
		assertEquals(201, send("POST", "/fmerest/v3/apps", app("AppsTestC", "open", false, "AppsTestCToken"), asAdmin()).statusCode());

		assertEquals(401, get("/fmerest/v3/apps/AppsTestB/internal").statusCode());
		HttpResponse<String> response = get("/fmerest/v3/apps/appstestb/internal", asAdmin());
		assertEquals(200, response.statusCode(), response.body());
		String value = new JSONObject(response.body()).getString("tokenName");
		assertEquals(200, get("/fmerest/v3/tokens/" + admin() + "/AppsTestBToken", "Authorization", "fmetoken token=" + value).statusCode());
		assertEquals(200, get("/fmerest/v3/apps/AppsTestC/internal").statusCode());
		assertEquals(404, get("/fmerest/v3/apps/AppsTestMissing/internal").statusCode());

		byte[] favicon = Files.readAllBytes(Paths.get("src/main/webapp/apidoc/v3/images/favicon.png"));
		JSONObject manifest = new JSONObject(get("/fmerest/v3/apps/AppsTestC/manifest.json?context=/server").body());
		assertEquals("AppsTestC", manifest.getString("name"));
		assertEquals("/server/apps/AppsTestC", manifest.getString("start_url"));
		JSONObject icon = manifest.getJSONArray("icons").getJSONObject(0);
		assertEquals("/fmerest/v3/apps/AppsTestC/icon", icon.getString("src"));
		assertEquals("32x32", icon.getString("sizes"));
		assertEquals("image/png", icon.getString("type"));
		assertEquals(404, get("/fmerest/v3/apps/AppsTestMissing/manifest.json").statusCode());
		assertArrayEquals(favicon, sendBytes("GET", "/fmerest/v3/apps/AppsTestC/icon", null, null).body());
		assertArrayEquals(favicon, sendBytes("GET", "/fmerest/v3/apps/AppsTestC/files/icon", null, null).body());

		byte[] own = png(2, 3);
		assertEquals(204, upload("/fmerest/v3/apps/AppsTestC/files/icon", own).statusCode());
		assertEquals(422, upload("/fmerest/v3/apps/AppsTestC/files/icon", "not an image".getBytes(StandardCharsets.UTF_8)).statusCode());
		HttpResponse<byte[]> download = sendBytes("GET", "/fmerest/v3/apps/AppsTestC/icon", null, null);
		assertEquals(200, download.statusCode());
		assertArrayEquals(own, download.body());
		assertEquals("2x3", new JSONObject(get("/fmerest/v3/apps/AppsTestC/manifest.json").body()).getJSONArray("icons").getJSONObject(0).getString("sizes"));
		assertEquals(204, upload("/fmerest/v3/apps/AppsTestC/files/footer", own).statusCode());
		assertArrayEquals(own, sendBytes("GET", "/fmerest/v3/apps/AppsTestC/files/footer", null, null).body());
	}
}
