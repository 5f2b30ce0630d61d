package COM.elrolix.webservices.fmerest.v3.resources.repositories;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Repository items, as the administrator, on the repository ItemsTest the test makes: a workspace reading data.txt.
 */
class ItemResourceTest extends RestTestBase
{
	private static final String kWorkspace = String.join("\n", "TITLE Line reader", "DESCRIPTION Reads the lines of SOURCE",
			"GUI FILENAME_MUSTEXIST SOURCE Text_Files(*.txt)|*.txt Source text:", "GUI OPTIONAL CHOICE FORMAT json%csv Output format:",
			"DEFAULT_MACRO SOURCE data.txt", "DEFAULT_MACRO FORMAT json", "SOURCE_DATASET TEXT_1 data.txt", "DESTINATION_DATASET CSV_1 out.csv",
			"PROPERTY ADVANCED MAX_FEATURES 100", "");
	private static final String kItems = "/fmerest/v3/repositories/ItemsTest/items/";
	private static Path folder_;

	@BeforeAll
	static void makeRepository() throws Exception
	{
		folder_ = Files.createDirectories(Paths.get(Configuration.configuration().getString(Configuration.PropertyKey.REPOSITORY_HOME), "ItemsTest"));
		Files.writeString(folder_.resolve("data.txt"), "a\nb\n");
	}

	/** Makes the workspace item of the name; its path. */
	private static String workspace(String name) throws Exception
	{
		Files.writeString(folder_.resolve(name), kWorkspace);
		return kItems + name;
	}

	private static HttpResponse<String> call(String method, String path, String json) throws Exception
	{
		return send(method, path, json, "Authorization", adminCredential(), "Accept", "application/json");
	}

	private static HttpResponse<String> form(String method, String path, String... form) throws Exception
	{
		return sendForm(method, path, form, asAdmin());
	}

	@Test
	void detailsDownloadReplaceAndDelete() throws Exception
	{
		String item = workspace("one.fmw");
		JSONObject details = json(200, call("GET", item, null));
		assertEquals("one.fmw", details.getString("name"));
		assertEquals("WORKSPACE", details.getString("type"));
		assertEquals("Line reader", details.getString("title"));
		assertEquals(kWorkspace.length(), details.getLong("fileSize"));
		assertEquals("data.txt", details.getJSONArray("resources").getJSONObject(0).getString("name"));
		JSONObject property = details.getJSONArray("properties").getJSONObject(0);
		assertEquals("MAX_FEATURES=100 in ADVANCED", property.getString("name") + "=" + property.getString("value") + " in " + property.getString("category"));
		property = details.getJSONObject("datasets").getJSONArray("source").getJSONObject(0).getJSONArray("properties").getJSONObject(0);
		assertEquals("TEXT_1=data.txt in KEYWORD_SUFFIX", property.getString("name") + "=" + property.getString("value") + " in " + property.getString("category"));

		HttpResponse<byte[]> download = sendBytes("GET", item + "?accept=contents", null, null, asAdmin());
		assertEquals(200, download.statusCode());
		assertArrayEquals(kWorkspace.getBytes(StandardCharsets.UTF_8), download.body());
		assertTrue(download.headers().firstValue("Content-Disposition").orElse("").contains("one.fmw"));

		String replaced = "TITLE Replaced\n";
		details = json(200, send("PUT", item, replaced, "Content-Type", "application/octet-stream",
				"Authorization", adminCredential(), "Accept", "application/json"));
		assertEquals("Replaced", details.getString("title"));
		assertEquals(replaced, Files.readString(folder_.resolve("one.fmw")));
		assertEquals(422, sendBytes("PUT", item, "application/octet-stream", new byte[] { (byte) 0xff, (byte) 0xfe, 0 },
				"Authorization", adminCredential(), "Accept", "application/json").statusCode());

		body(204, call("DELETE", item, null));
		assertTrue(Files.notExists(folder_.resolve("one.fmw")));
		body(404, call("DELETE", item, null));
		body(404, call("GET", item, null));
		body(404, send("PUT", item, "\0", "Content-Type", "application/octet-stream", "Authorization", adminCredential(), "Accept", "application/json"));
		body(404, call("GET", "/fmerest/v3/repositories/NoSuchRepository/items/one.fmw", null));
	}

	@Test
	void publishedParameters() throws Exception
	{
		String item = workspace("parameters.fmw");
		JSONArray parameters = new JSONArray(body(200, call("GET", item + "/parameters", null)));
		assertEquals(2, parameters.length());
		assertEquals("SOURCE", parameters.getJSONObject(0).getString("name"));

		JSONObject format = json(200, call("GET", item + "/parameters/FORMAT", null));
		assertEquals("json", format.getString("defaultValue"));
		assertEquals("csv", format.getJSONArray("listOptions").getJSONObject(1).getString("value"));
		body(404, call("GET", item + "/parameters/NO_SUCH", null));

		JSONArray internal = new JSONArray(body(200, call("GET", item + "/parameters-internal", null)));
		assertEquals("FORMAT", internal.getJSONObject(1).getString("name"));
	}

	@Test
	void previewThumbnail() throws Exception
	{
		String item = workspace("preview.fmw");
		assertTrue(json(200, call("GET", item + "/preview", null)).isEmpty());
		body(204, call("PUT", item + "/preview", "{\"thumbnail\": \"iVBORw0KGgo=\"}"));
		assertEquals("iVBORw0KGgo=", json(200, call("GET", item + "/preview", null)).getString("thumbnail"));
		body(404, call("GET", kItems + "none.fmw/preview", null));
	}

	@Test
	void resetMetrics() throws Exception
	{
		String item = workspace("metrics.fmw");
		JSONObject result = json(200, call("POST", "/fmerest/v3/transformations/transact/ItemsTest/metrics.fmw", "{}"));
		assertEquals("SUCCESS", result.getString("status"));
		assertEquals(1, json(200, call("GET", item, null)).getLong("totalRuns"));

		body(204, call("DELETE", item + "/metrics", null));
		assertEquals(0, json(200, call("GET", item, null)).getLong("totalRuns"));
		body(404, call("DELETE", kItems + "none.fmw/metrics", null));
	}

	@Test
	void serviceRegistrations() throws Exception
	{
		String item = workspace("services.fmw");
		JSONArray results = new JSONArray(body(200, form("POST", item + "/services", "services", "fmejobsubmitter", "services", "fmedatadownload")));
		assertEquals(2, results.length());
		assertEquals("[\"fmedatadownload\",\"fmejobsubmitter\"]", body(200, call("GET", item + "/services", null)));
		results = new JSONArray(body(207, form("POST", item + "/services", "services", "fmejobsubmitter")));
		assertEquals(409, results.getJSONObject(0).getInt("status"));

		results = new JSONArray(body(207, form("PUT", item + "/services", "services", "fmedatastreaming", "services", "fmenosuch")));
		assertEquals(2, results.length(), results.toString());
		for (int i = 0; i < results.length(); i++)
			assertEquals(results.getJSONObject(i).getString("name").equals("fmenosuch") ? 409 : 200, results.getJSONObject(i).getInt("status"));
		assertEquals("[\"fmedatastreaming\"]", body(200, call("GET", item + "/services", null)));

		body(204, call("DELETE", item + "/services/fmedatastreaming", null));
		body(404, call("DELETE", item + "/services/fmedatastreaming", null));
		assertEquals("[]", body(200, call("GET", item + "/services", null)));
	}

	@Test
	void detailedServices() throws Exception
	{
		String item = workspace("detailed.fmw");
		JSONObject services = json(200, call("GET", item + "/detailedservices", null));
		assertEquals(false, services.getJSONObject("dataDownload").getBoolean("enabled"));
		assertEquals("[\"out.csv\"]", services.getJSONObject("dataDownload").getJSONArray("writers").toString());

		body(204, call("PUT", item + "/detailedservices", "{\"dataDownload\": {\"enabled\": true, \"writers\": []}, \"jobSubmitter\": {\"enabled\": false}}"));
		services = json(200, call("GET", item + "/detailedservices", null));
		assertEquals(true, services.getJSONObject("dataDownload").getBoolean("enabled"));
		assertTrue(services.getJSONObject("dataDownload").getJSONArray("writers").isEmpty());
		assertEquals("[\"fmedatadownload\"]", body(200, call("GET", item + "/services", null)));
		body(422, call("PUT", item + "/detailedservices", "{\"dataDownload\": {\"writers\": []}}"));
	}
}
