package COM.elrolix.webservices.fmerest.v3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import COM.elrolix.fmeserver.Configuration;

import java.net.InetAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Base64;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the REST tests: starts the real web app (src/main/webapp and its web.xml) in embedded
 * Jetty on a free loopback port, once per test JVM, and sends requests to it. The web app loads
 * its classes from the test class path, so tests share the stand-in core's state with it.
 */
public abstract class RestTestBase
{
	private static final HttpClient client_ = HttpClient.newBuilder().proxy(HttpClient.Builder.NO_PROXY).build();
	private static URI base_;

	@BeforeAll
	static synchronized void startWebApp() throws Exception
	{
		if (base_ != null)
			return;
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
		server.addConnector(connector);

		WebAppContext webapp = new WebAppContext(Paths.get(System.getProperty("basedir", "."), "src", "main", "webapp").toString(), "/");
		webapp.setParentLoaderPriority(true);
		webapp.setThrowUnavailableOnStartupException(true);
		server.setHandler(webapp);
		server.setStopAtShutdown(true);
		server.start();
		base_ = URI.create("http://" + connector.getHost() + ":" + connector.getLocalPort());
	}

	/**
	 * Sends a request to the web app.
	 *
	 * @param path the path and query, e.g. {@code /fmerest/v3/healthcheck?ready=true}
	 * @param json the body, or null for none: JSON unless a Content-Type header is given
	 * @param headers header names and values, in turn
	 */
	protected static HttpResponse<String> send(String method, String path, String json, String... headers) throws Exception
	{
		return request(method, path, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json),
				json == null ? null : "application/json", HttpResponse.BodyHandlers.ofString(), headers);
	}

	protected static HttpResponse<String> get(String path, String... headers) throws Exception
	{
		return send("GET", path, null, headers);
	}

	/** The response's media type, without parameters. */
	protected static String mediaType(HttpResponse<?> response)
	{
		return response.headers().firstValue("Content-Type").orElse("").replaceAll(";.*", "");
	}

	/**
	 * Sends a form ({@code application/x-www-form-urlencoded}) to the web app.
	 *
	 * @param form the form's names and values, in turn (encoded here)
	 * @param headers header names and values, in turn
	 */
	protected static HttpResponse<String> sendForm(String method, String path, String[] form, String... headers) throws Exception
	{
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2)
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], StandardCharsets.UTF_8))
					.append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
		return request(method, path, HttpRequest.BodyPublishers.ofString(body.toString()), "application/x-www-form-urlencoded",
				HttpResponse.BodyHandlers.ofString(), headers);
	}

	/**
	 * Sends a request with a body of any media type (a form, a file ...), or none if the body is null; gives the
	 * response body as bytes.
	 */
	protected static HttpResponse<byte[]> sendBytes(String method, String path, String mediaType, byte[] body, String... headers) throws Exception
	{
		return request(method, path, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body),
				body == null ? null : mediaType, HttpResponse.BodyHandlers.ofByteArray(), headers);
	}

	/** Sends a request whose body, if any, has the content type; a Content-Type among the headers replaces it. */
	private static <T> HttpResponse<T> request(String method, String path, HttpRequest.BodyPublisher body, String contentType,
			HttpResponse.BodyHandler<T> answer, String... headers) throws Exception
	{
		HttpRequest.Builder request = HttpRequest.newBuilder(base_.resolve(path)).method(method, body);
		if (contentType != null)
			request.header("Content-Type", contentType);
		for (int i = 0; i < headers.length; i += 2)
			request.setHeader(headers[i], headers[i + 1]);
		return client_.send(request.build(), answer);
	}

	/** The {@code Authorization} header value that signs in with the user name and password. */
	protected static String basic(String user, String password)
	{
		return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	/** The {@code Authorization} header value that signs in as the administrator of the settings. */
	protected static String adminCredential() throws Exception
	{
		Configuration settings = Configuration.configuration();
		return basic(settings.getString(Configuration.PropertyKey.ADMIN_USER), settings.getString(Configuration.PropertyKey.ADMIN_PASSWORD));
	}

	/** The header (name and value) that signs a request in as the administrator of the settings. */
	protected static String[] asAdmin() throws Exception
	{
		return new String[] { "Authorization", adminCredential() };
	}

	/** The body of the response, which must have the status. */
	protected static String body(int status, HttpResponse<String> response)
	{
		assertEquals(status, response.statusCode(), response.body());
		return response.body();
	}

	/** The JSON object of the response, which must have the status. */
	protected static JSONObject json(int status, HttpResponse<String> response)
	{
		return new JSONObject(body(status, response));
	}
}
