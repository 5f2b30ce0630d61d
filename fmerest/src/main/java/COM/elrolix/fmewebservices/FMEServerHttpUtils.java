package COM.elrolix.fmewebservices;

import COM.elrolix.fmeserver.OutboundProxy;
import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * The server's outbound HTTP requests. They go through a proxy: the one given, else {@link OutboundProxy#configured()}.
 */
public class FMEServerHttpUtils
{
	/** Sends a GET request and reads the whole response. */
	public static FMEHttpResponse get(String url, IFMEProxyConfig proxyConfig) throws IOException
	{
		IFMEProxyConfig proxy = proxyConfig != null && proxyConfig.getHost() != null ? proxyConfig : OutboundProxy.configured();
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
