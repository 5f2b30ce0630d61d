package COM.elrolix.webservices.fmerest.v3.resources.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class RootLicensingResourceTest extends RestTestBase
{
	private static final String kForm = "firstName=Lic&lastName=Tester&email=lic.tester%40example.com&company=Lic+Test";

	private static JSONObject read(String path) throws Exception
	{
		HttpResponse<String> response = get("/fmerest/v3/licensing" + path, asAdmin());
		assertEquals(200, response.statusCode(), response.body());
		assertEquals("application/json", mediaType(response));
		return new JSONObject(response.body());
	}

	private static HttpResponse<String> post(String path, String contentType, String body) throws Exception
	{
		return send("POST", "/fmerest/v3/licensing" + path, body, "Content-Type", contentType, "Authorization", adminCredential());
	}

	@Test
	void theServerIsUnlicensedAndNamesItsMachine() throws Exception
	{
		JSONObject status = read("/license/status");
		assertFalse(status.getBoolean("isLicensed"));
		assertEquals(0, status.getLong("maximumEngines"));
		assertTrue(read("/license/capabilities").getJSONObject("capabilities").isEmpty());
		String machineKey = read("/machinekey").getString("machineKey");
		assertTrue(machineKey.matches("\\d{10}"), machineKey);
		assertEquals(machineKey, read("/machinekey").getString("machineKey"));
		String systemCode = read("/systemcode").getString("systemCode");
		assertEquals(systemCode, UUID.fromString(systemCode).toString());
	}

	@Test
	void aLicenseFileIsRefused() throws Exception
	{
		for (String type : new String[] { "", "?filetype=dynlic" })
		{
			HttpResponse<String> response = post("/license" + type, "application/octet-stream", "SERIAL=LIC-TEST-0000");

			assertEquals(422, response.statusCode(), response.body());
			assertTrue(new JSONObject(response.body()).getString("message").contains("refused"), response.body());
		}
		assertFalse(read("/license/status").getBoolean("isLicensed"));
	}

	@Test
	void requestsToTheLicenseServerAreAcceptedThenRefused() throws Exception
	{
		assertEquals(202, post("/request", "application/x-www-form-urlencoded", kForm).statusCode());
		JSONObject request = read("/request/status");
		assertEquals("ERROR", request.getString("status"));
		assertTrue(request.getString("message").contains("refused"), request.toString());

		assertEquals(202, post("/refresh", "application/json", "").statusCode());
		JSONObject refresh = read("/refresh/status");
		assertEquals("ERROR", refresh.getString("status"));
		assertTrue(refresh.getString("message").contains("refused"), refresh.toString());
		assertFalse(read("/license/status").getBoolean("isLicensed"));
	}

	@Test
	void theLicenseRequestFileIsDownloaded() throws Exception
	{
		HttpResponse<String> response = post("/requestfile", "application/x-www-form-urlencoded", kForm);

		assertEquals(200, response.statusCode(), response.body());
		assertTrue(response.headers().firstValue("Content-Disposition").orElse("").contains("fme_server_license_request.json"));
		JSONObject request = new JSONObject(response.body());
		assertEquals("lic.tester@example.com", request.getString("email"));
		assertEquals("Lic Test", request.getString("company"));
		assertEquals(read("/machinekey").getString("machineKey"), request.getString("machineKey"));
		assertEquals(read("/systemcode").getString("systemCode"), request.getString("systemCode"));
		assertTrue(request.getString("fmeServerUrl").endsWith("/fmerest/v3/"), request.toString());
	}

	@Test
	void thePublicIpIsLookedUpThroughTheProxy() throws Exception
	{
		HttpServer proxy;
		try
		{
			proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
					Integer.parseInt(Configuration.configuration().getString(Configuration.PropertyKey.HTTP_PROXY_PORT))), 0);
		}
		catch (IOException e)
		{
			assumeTrue(false, "the proxy port is in use");
			return;
		}
		AtomicReference<String> asked = new AtomicReference<>();
		proxy.createContext("/", exchange -> {
			asked.set(exchange.getRequestHeaders().getFirst("Host"));
			byte[] ip = "203.0.113.7\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, ip.length);
			exchange.getResponseBody().write(ip);
			exchange.close();
		});
		proxy.start();
		try
		{
			HttpResponse<String> response = post("/requestfile", "application/x-www-form-urlencoded", kForm);

			assertEquals(200, response.statusCode(), response.body());
			assertEquals("203.0.113.7", new JSONObject(response.body()).getString("publicIp"));
			assertEquals("checkip.amazonaws.com", asked.get());
		}
		finally
		{
			proxy.stop(0);
		}
	}

	@Test
	void payAsYouGoIsOff() throws Exception
	{
		assertEquals("NONE", read("/payg/status").getString("status"));
		JSONObject config = read("/payg/config");
		assertFalse(config.getBoolean("isEnabled"));
		assertEquals("", config.getString("serialNumber"));
		assertEquals(0, read("/payg/credit").getDouble("remainingHours"));
	}

	@Test
	void theUsageFileIsDownloaded() throws Exception
	{
		String[] headers = { "Authorization", adminCredential(), "Accept", "application/json" };
		HttpResponse<String> response = get("/fmerest/v3/licensing/payg/usage?accept=contents", headers);

		assertEquals(200, response.statusCode(), response.body());
		assertEquals("application/octet-stream", mediaType(response));
		assertTrue(response.headers().firstValue("Content-Disposition").orElse("").contains("fme_dynamicengine_usage.fmedyn"));
		assertEquals(response.body().getBytes(StandardCharsets.UTF_8).length,
				Long.parseLong(response.headers().firstValue("Content-Length").orElse("-1")));
		JSONObject usage = new JSONObject(response.body());
		assertEquals(read("/machinekey").getString("machineKey"), usage.getString("machineKey"));
		assertTrue(usage.getJSONArray("usage").isEmpty());
	}
}
