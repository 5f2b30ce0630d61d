package COM.elrolix.fmewebservices;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * The server's outbound HTTP requests. They go through a proxy: the one given, else the one the
 * settings HTTP_PROXY_HOST and HTTP_PROXY_PORT name.
 */
public class FMEServerHttpUtils
{
	/** The proxy of the settings (no host when they name none). */
	public static IFMEProxyConfig configuredProxy()
	{
		Configuration settings = Configuration.configuration();
		String host = settings == null ? null : settings.getOptStringOrDefault(Configuration.PropertyKey.HTTP_PROXY_HOST, null);
		int port = settings == null ? 0 : (int) settings.getOptLongOrDefault(Configuration.PropertyKey.HTTP_PROXY_PORT, 3128);
		return new IFMEProxyConfig()
		{
			@Override
			public String getHost()
			{
				return host;
			}

			@Override
			public int getPort()
			{
				return port;
			}
		};
	}

	/** Sends a GET request and reads the whole response. */
	public static FMEHttpResponse get(String url, IFMEProxyConfig proxyConfig) throws IOException
	{
		IFMEProxyConfig proxy = proxyConfig != null && proxyConfig.getHost() != null ? proxyConfig : configuredProxy();
		if (proxy.getHost() == null)
			throw new IOException("No proxy is configured for outbound HTTP (HTTP_PROXY_HOST)");
		try (CloseableHttpClient client = HttpClients.custom().setProxy(new HttpHost(proxy.getHost(), proxy.getPort())).build();
				CloseableHttpResponse response = client.execute(new HttpGet(url)))
		{
			return new FMEHttpResponse(response.getStatusLine().getStatusCode(),
					response.getEntity() == null ? null : EntityUtils.toString(response.getEntity()));
		}
	}
}
