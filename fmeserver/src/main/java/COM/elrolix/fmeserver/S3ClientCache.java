package COM.elrolix.fmeserver;

import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The S3 clients of the server's S3 shared resources, one for each access key and proxy, made on first use.
 * Their requests go through the proxy given, else the one the settings HTTP_PROXY_HOST and HTTP_PROXY_PORT name.
 */
public class S3ClientCache {
    private final Map<String, AmazonS3> clients_ = new ConcurrentHashMap<>();

    public AmazonS3 getS3Client(String accessKeyId, String secretAccessKey, IFMEProxyConfig proxyConfig) {
        IFMEProxyConfig proxy = proxyConfig != null && proxyConfig.getHost() != null ? proxyConfig : OutboundProxy.configured();
        String proxyHost = proxy.getHost();
        int proxyPort = proxy.getPort();
        return clients_.computeIfAbsent(accessKeyId + '\n' + secretAccessKey + '\n' + proxyHost + ':' + proxyPort, key -> {
            ClientConfiguration config = new ClientConfiguration();
            if (proxyHost != null) {
                config.withProxyHost(proxyHost).withProxyPort(proxyPort);
            }
            return AmazonS3ClientBuilder.standard()
                    .withCredentials(new AWSStaticCredentialsProvider(accessKeyId == null || accessKeyId.isEmpty()
                            ? new AnonymousAWSCredentials() : new BasicAWSCredentials(accessKeyId, secretAccessKey)))
                    .withClientConfiguration(config)
                    .withRegion(Regions.US_EAST_1)
                    .withForceGlobalBucketAccessEnabled(true)
                    .build();
        });
    }
}
