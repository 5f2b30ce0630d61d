package COM.elrolix.webservices.fmerest.v3.resources.notifications;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import com.sun.net.httpserver.HttpServer;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NotificationsResourceTest extends RestTestBase
{
	private static final String kRoot = "/fmerest/v3/notifications/";

	private HttpServer listener_;
	/** The bodies posted to the listener, and their Authorization headers. */
	private final List<String> posted_ = new CopyOnWriteArrayList<>();

	@BeforeEach
	void listen() throws Exception
	{
		listener_ = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		listener_.createContext("/hook", exchange -> {
			posted_.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			posted_.add(exchange.getRequestHeaders().getFirst("Authorization"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		listener_.start();
	}

	@AfterEach
	void stop()
	{
		listener_.stop(0);
	}

	private String hook()
	{
		return "http://127.0.0.1:" + listener_.getAddress().getPort() + "/hook";
	}

	private static String topic()
	{
		return Configuration.configuration().topic(Configuration.EventType.MigrationSuccess);
	}

	private static HttpResponse<String> call(String method, String path, Object json) throws Exception
	{
		return send(method, kRoot + path, json == null ? null : json.toString(), asAdmin());
	}

	/** A definition: name, protocol (subscriberName or publisherName), one topic, and properties (name, value, ...). */
	private static JSONObject definition(String name, String protocol, String protocolName, String... properties)
	{
		JSONArray props = new JSONArray();
		for (int i = 0; i < properties.length; i += 2)
			props.put(new JSONObject().put("name", properties[i]).put("value", properties[i + 1]));
		return new JSONObject().put("name", name).put(protocol, protocolName).put("topics", new JSONArray().put(topic()))
				.put("properties", props);
	}

	private static String property(JSONObject definition, String name)
	{
		for (Object property : definition.getJSONArray("properties"))
			if (((JSONObject) property).getString("name").equals(name))
				return ((JSONObject) property).getString("value");
		return null;
	}

	private static List<Object> names(HttpResponse<String> list)
	{
		assertEquals(200, list.statusCode(), list.body());
		List<Object> names = new ArrayList<>();
		for (Object item : new JSONObject(list.body()).getJSONArray("items"))
			names.add(((JSONObject) item).getString("name"));
		return names;
	}

	@Test
	void publicationsAreCreatedListedReadReplacedAndRemoved() throws Exception
	{
		for (String name : new String[] { "notifTest-pub1", "notifTest-pub2" })
		{
			HttpResponse<String> created = call("POST", "publications", definition(name, "publisherName", "udp", "UDP_PORT", "7001"));
			assertEquals(201, created.statusCode(), created.body());
			assertTrue(created.headers().firstValue("Location").orElse("").endsWith(kRoot + "publications/" + name));
		}

		JSONObject pub = new JSONObject(call("GET", "publications/notifTest-pub1", null).body());
		assertEquals("udp", pub.getString("publisherName"));
		assertEquals("admin", pub.getString("owner"));
		assertEquals(List.of(topic()), pub.getJSONArray("topics").toList());
		assertEquals("7001", property(pub, "UDP_PORT"));

		List<Object> mine = names(call("GET", "publications?owner=admin", null));
		assertTrue(mine.containsAll(List.of("notifTest-pub1", "notifTest-pub2")), mine.toString());
		assertEquals(List.of(), names(call("GET", "publications?owner=notifTest-nobody", null)));
		List<Object> all = names(call("GET", "publications", null));
		int at = all.indexOf("notifTest-pub2");
		HttpResponse<String> page = call("GET", "publications?offset=" + at + "&limit=1", null);
		assertEquals(List.of("notifTest-pub2"), names(page));
		assertEquals(all.size(), new JSONObject(page.body()).getInt("totalCount"));

		HttpResponse<String> replaced = call("PUT", "publications/notifTest-pub1", definition("notifTest-pub1", "publisherName", "udp", "UDP_PORT", "7002")
				.put("successTopics", new JSONArray().put(topic())));
		assertEquals(204, replaced.statusCode(), replaced.body());
		pub = new JSONObject(call("GET", "publications/notifTest-pub1", null).body());
		assertEquals("7002", property(pub, "UDP_PORT"));
		assertEquals(List.of(topic()), pub.getJSONArray("successTopics").toList());

		assertEquals(204, call("DELETE", "publications/notifTest-pub1", null).statusCode());
		assertEquals(404, call("GET", "publications/notifTest-pub1", null).statusCode());
		assertEquals(404, call("DELETE", "publications/notifTest-pub1", null).statusCode());
		assertEquals(404, call("PUT", "publications/notifTest-pub1", definition("notifTest-pub1", "publisherName", "udp", "UDP_PORT", "7002")).statusCode());
	}

	@Test
	void subscriptionsAreCreatedListedReadReplacedAndRemoved() throws Exception
	{
		assertEquals(201, call("POST", "subscriptions", definition("notifTest-sub1", "subscriberName", "httprequest", "URL", hook(),
				"HTTP_AUTH_USER", "hooker", "HTTP_AUTH_PASSWORD", "secret")).statusCode());
		assertEquals(201, call("POST", "subscriptions", definition("notifTest-sub2", "subscriberName", "email",
				"SMTP_SERVER", "mail.example.com", "EMAIL_TO", "someone@example.com")).statusCode());

		JSONObject sub = new JSONObject(call("GET", "subscriptions/notifTest-sub1", null).body());
		assertEquals("httprequest", sub.getString("subscriberName"));
		assertEquals("admin", sub.getString("owner"));
		assertEquals(hook(), property(sub, "URL"));
		assertEquals("", property(sub, "HTTP_AUTH_PASSWORD"));

		List<Object> http = names(call("GET", "subscriptions?subscriber=httprequest", null));
		assertTrue(http.contains("notifTest-sub1") && !http.contains("notifTest-sub2"), http.toString());
		List<Object> mine = names(call("GET", "subscriptions?owner=admin&offset=0&limit=1000", null));
		assertTrue(mine.containsAll(List.of("notifTest-sub1", "notifTest-sub2")), mine.toString());
		assertEquals(1, names(call("GET", "subscriptions?offset=0&limit=1", null)).size());

		// only the URL is given: the other properties are kept
		HttpResponse<String> replaced = call("PUT", "subscriptions/notifTest-sub1", definition("notifTest-sub1", "subscriberName", "httprequest", "URL", hook() + "2"));
		assertEquals(204, replaced.statusCode(), replaced.body());
		sub = new JSONObject(call("GET", "subscriptions/notifTest-sub1", null).body());
		assertEquals(hook() + "2", property(sub, "URL"));
		assertEquals("hooker", property(sub, "HTTP_AUTH_USER"));
		JSONObject sameSubscriber = definition("notifTest-sub1", "subscriberName", "httprequest", "URL", hook() + "3");
		sameSubscriber.remove("subscriberName"); // left out: the subscriber stays, so the properties are merged too
		assertEquals(204, call("PUT", "subscriptions/notifTest-sub1", sameSubscriber).statusCode());
		assertEquals("hooker", property(new JSONObject(call("GET", "subscriptions/notifTest-sub1", null).body()), "HTTP_AUTH_USER"));

		for (String name : new String[] { "notifTest-sub1", "notifTest-sub2" })
			assertEquals(204, call("DELETE", "subscriptions/" + name, null).statusCode());
		assertEquals(404, call("GET", "subscriptions/notifTest-sub1", null).statusCode());
		assertEquals(404, call("DELETE", "subscriptions/notifTest-sub1", null).statusCode());
	}

	@Test
	void aDuplicateNameConflictsAndBadDefinitionsAreRefused() throws Exception
	{
		assertEquals(201, call("POST", "publications", definition("notifTest-dup", "publisherName", "udp", "UDP_PORT", "7003")).statusCode());
		HttpResponse<String> duplicate = call("POST", "publications", definition("notifTest-dup", "publisherName", "udp", "UDP_PORT", "7004"));
		assertEquals(409, duplicate.statusCode(), duplicate.body());
		assertEquals("exists", new JSONObject(duplicate.body()).getString("reason"));
		assertEquals(201, call("POST", "subscriptions", definition("notifTest-dup", "subscriberName", "httprequest", "URL", hook())).statusCode());
		assertEquals(409, call("POST", "subscriptions", definition("notifTest-dup", "subscriberName", "httprequest", "URL", hook())).statusCode());

		JSONObject[] bad = {
				definition("notifTest-bad", "publisherName", "udp"),
				definition("notifTest-bad", "publisherName", "udp", "UDP_PORT", "seven"),
				definition("notifTest-bad", "publisherName", "carrier-pigeon", "UDP_PORT", "7005"),
				definition("notifTest-bad", "publisherName", "udp", "UDP_PORT", "7005").put("topics", new JSONArray().put("notifTest-no-such-topic")),
				definition("notifTest-bad", "publisherName", "udp", "UDP_PORT", "7005").put("topics", new JSONArray()),
				definition("", "publisherName", "udp", "UDP_PORT", "7005"),
				definition("notifTest-bad", "subscriberName", "httprequest", "URL", "not a url"),
				definition("notifTest-bad", "subscriberName", "email", "SMTP_SERVER", "mail.example.com"),
				definition("notifTest-bad", "subscriberName", "httprequest", "URL", hook()).put("failureTopics", new JSONArray().put("notifTest-no-such-topic")) };
		for (JSONObject definition : bad)
		{
			HttpResponse<String> refused = call("POST", definition.has("publisherName") ? "publications" : "subscriptions", definition);
			assertEquals(422, refused.statusCode(), definition + " " + refused.body());
			assertFalse(new JSONObject(refused.body()).getString("message").isEmpty());
		}
		assertEquals(404, call("GET", "publications/notifTest-bad", null).statusCode());
		assertEquals(404, call("GET", "subscriptions/notifTest-bad", null).statusCode());
	}

	@Test
	void testingASubscriptionDefinitionPostsTheTestMessage() throws Exception
	{
		HttpResponse<String> tested = call("POST", "test/subscriptions", definition("notifTest-try", "subscriberName", "httprequest", "URL", hook(),
				"HTTP_AUTH_USER", "hooker", "HTTP_AUTH_PASSWORD", "secret"));

		assertEquals(200, tested.statusCode(), tested.body());
		JSONObject status = new JSONObject(tested.body());
		assertTrue(status.getBoolean("success"), tested.body());
		assertTrue(status.getString("message").contains(hook()), tested.body());
		assertEquals("notifTest-try", new JSONObject(posted_.get(0)).getString("subscription"));
		assertEquals(basic("hooker", "secret"), posted_.get(1));
		assertEquals(404, call("GET", "subscriptions/notifTest-try", null).statusCode());
	}

	@Test
	void testingAnExistingSubscriptionUsesTheOverrides() throws Exception
	{
		assertEquals(201, call("POST", "subscriptions", definition("notifTest-over", "subscriberName", "httprequest",
				"URL", "http://127.0.0.1:" + listener_.getAddress().getPort() + "/elsewhere")).statusCode());
		HttpResponse<String> failed = call("POST", "test/subscriptions/notifTest-over", new JSONObject());
		assertFalse(new JSONObject(failed.body()).getBoolean("success"), failed.body());

		HttpResponse<String> tested = call("POST", "test/subscriptions/notifTest-over", new JSONObject().put("properties",
				new JSONArray().put(new JSONObject().put("name", "URL").put("value", hook()))));
		assertTrue(new JSONObject(tested.body()).getBoolean("success"), tested.body());
		assertEquals("notifTest-over", new JSONObject(posted_.get(0)).getString("subscription"));
		assertTrue(property(new JSONObject(call("GET", "subscriptions/notifTest-over", null).body()), "URL").endsWith("/elsewhere"));
		assertEquals(404, call("POST", "test/subscriptions/notifTest-none", new JSONObject()).statusCode());
	}

	@Test
	void testsThatWouldLeaveThisMachineReportFailure() throws Exception
	{
		String[][] definitions = { { "subscriptions", "subscriberName", "httprequest", "URL", "http://example.com/hook" },
				{ "subscriptions", "subscriberName", "email", "SMTP_SERVER", "mail.example.com", "EMAIL_TO", "someone@example.com" },
				{ "publications", "publisherName", "imap", "IMAP_SERVER", "imap.example.com", "IMAP_ACCOUNT", "someone" } };
		for (String[] d : definitions)
		{
			HttpResponse<String> tested = call("POST", "test/" + d[0], definition("notifTest-away", d[1], d[2], Arrays.copyOfRange(d, 3, d.length)));
			assertEquals(200, tested.statusCode(), tested.body());
			assertFalse(new JSONObject(tested.body()).getBoolean("success"), tested.body());
		}
		assertTrue(posted_.isEmpty());
	}

	@Test
	void testingAPublicationListensOnItsPort() throws Exception
	{
		int port;
		try (DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
		{
			port = free.getLocalPort();
		}
		HttpResponse<String> tested = call("POST", "test/publications", definition("notifTest-udp", "publisherName", "udp", "UDP_PORT", "" + port));
		JSONObject status = new JSONObject(tested.body());
		assertTrue(status.getBoolean("success"), tested.body());
		assertTrue(status.getString("message").contains("UDP port " + port), tested.body());

		assertEquals(201, call("POST", "publications", definition("notifTest-udp", "publisherName", "udp", "UDP_PORT", "1")).statusCode());
		try (DatagramSocket taken = new DatagramSocket(0, InetAddress.getLoopbackAddress()))
		{
			JSONObject override = new JSONObject().put("properties", new JSONArray().put(new JSONObject().put("name", "UDP_PORT").put("value", "" + taken.getLocalPort())));
			status = new JSONObject(call("POST", "test/publications/notifTest-udp", override).body());
			assertFalse(status.getBoolean("success"), status.toString());
			assertTrue(status.getString("message").contains("UDP port " + taken.getLocalPort()), status.toString());
		}
	}
}
