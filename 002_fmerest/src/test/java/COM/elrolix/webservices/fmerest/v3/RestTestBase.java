package COM.elrolix.webservices.fmerest.v3;

import java.net.InetAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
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
		HttpRequest.Builder request = HttpRequest.newBuilder(base_.resolve(path))
				.method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
		if (json != null)
			request.header("Content-Type", "application/json");
		for (int i = 0; i < headers.length; i += 2)
			request.setHeader(headers[i], headers[i + 1]);
		return client_.send(request.build(), HttpResponse.BodyHandlers.ofString());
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
			body.append(i == 0 ? "" : "&").append(java.net.URLEncoder.encode(form[i], java.nio.charset.StandardCharsets.UTF_8))
					.append('=').append(java.net.URLEncoder.encode(form[i + 1], java.nio.charset.StandardCharsets.UTF_8));
		HttpRequest.Builder request = HttpRequest.newBuilder(base_.resolve(path))
				.method(method, HttpRequest.BodyPublishers.ofString(body.toString()))
				.header("Content-Type", "application/x-www-form-urlencoded");
		for (int i = 0; i < headers.length; i += 2)
			request.header(headers[i], headers[i + 1]);
		return client_.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	/**
	 * Sends a request with a body of any media type (a form, a file ...), or none if the body is null; gives the
	 * response body as bytes.
	 */
	protected static HttpResponse<byte[]> sendBytes(String method, String path, String mediaType, byte[] body, String... headers) throws Exception
	{
		HttpRequest.Builder request = HttpRequest.newBuilder(base_.resolve(path))
				.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
		if (body != null)
			request.header("Content-Type", mediaType);
		for (int i = 0; i < headers.length; i += 2)
			request.header(headers[i], headers[i + 1]);
		return client_.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
	}
}
