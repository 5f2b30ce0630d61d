package COM.elrolix.webservices.fmerest.v3.resources.transformations.fetcher;

import COM.elrolix.fmeserver.OutboundProxy;
import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.web.client.HTTPStatusException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.text.MessageFormat;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultRoutePlanner;
import org.apache.http.protocol.HttpContext;

/**
 * Makes the fetcher for a URL's scheme: http. Like the server's other outbound requests, a fetch goes through
 * the proxy of the settings, except to a host of this machine.
 */
public class FetcherFactory
{
	private static final FetcherFactory singleton_ = new FetcherFactory();

	private FetcherFactory()
	{
	}

	public static FetcherFactory getSingleton()
	{
		return singleton_;
	}

	/** @throws IllegalArgumentException the URL's scheme is not supported */
	public IFetcher createInstance(URI uri)
	{
		if (!"http".equalsIgnoreCase(uri.getScheme()))
			throw new IllegalArgumentException(MessageFormat.format("The URL \"{0}\" is not supported: only http URLs can be fetched", uri));
		return HttpFetcher::fetch;
	}

	/** Fetches http URLs. */
	private static class HttpFetcher
	{
		static void fetch(URI uri, OutputStream out) throws IOException
		{
			DefaultRoutePlanner routes = new DefaultRoutePlanner(null)
			{
				@Override
				protected HttpHost determineProxy(HttpHost target, HttpRequest request, HttpContext context) throws HttpException
				{
					try
					{
						IFMEProxyConfig proxy = OutboundProxy.forHost(target.getHostName());
						return proxy == null ? null : new HttpHost(proxy.getHost(), proxy.getPort());
					}
					catch (IOException e)
					{
						throw new HttpException(e.getMessage(), e);
					}
				}
			};
			try (CloseableHttpClient client = HttpClients.custom().setRoutePlanner(routes).build();
					CloseableHttpResponse response = client.execute(new HttpGet(uri)))
			{
				int status = response.getStatusLine().getStatusCode();
				if (status < 200 || status >= 300)
					throw new HTTPStatusException(status, response.getStatusLine().getReasonPhrase());
				if (response.getEntity() != null)
					response.getEntity().writeTo(out);
			}
		}
	}
}
