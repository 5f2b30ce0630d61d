package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

/**
 * Transformation tests run, as the administrator, a workspace the stand-in engine runs by reading the lines of
 * its source dataset SOURCE (a file of the repository, or a URL): data.txt has 3 lines and an empty one (a warning).
 */
abstract class TransformationsTestBase extends RestTestBase
{
	static final String kWorkspace = String.join("\n", "#! reads the lines of SOURCE",
			"GUI FILENAME_MUSTEXIST SOURCE Text_Files(*.txt)|*.txt Source text:", "GUI OPTIONAL CHOICE FORMAT json%csv Output format:",
			"DEFAULT_MACRO SOURCE data.txt", "DEFAULT_MACRO FORMAT json", "SOURCE_DATASET TEXT_1 $(SOURCE)",
			"PROPERTY fmejobsubmitter_FMEUSERPROPDATA HTTP_DATASET TEXT_1", "");

	/** Makes the repository with the workspace lines.fmw and the data files data.txt and two.txt (2 lines). */
	static void repository(String name) throws Exception
	{
		Path folder = Files.createDirectories(Paths.get(Configuration.configuration().getString(Configuration.PropertyKey.REPOSITORY_HOME), name));
		Files.writeString(folder.resolve("lines.fmw"), kWorkspace);
		Files.writeString(folder.resolve("data.txt"), "a\nb\n\nc\n");
		Files.writeString(folder.resolve("two.txt"), "a\nb\n");
	}

	static HttpResponse<String> call(String method, String path, String json, String... headers) throws Exception
	{
		String[] all = new String[headers.length + 2];
		all[0] = "Authorization";
		all[1] = adminCredential();
		System.arraycopy(headers, 0, all, 2, headers.length);
		return send(method, "/fmerest/v3/transformations" + path, json, all);
	}

	/** A loopback HTTP server answering the path. */
	static HttpServer serve(String path, HttpHandler handler) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(path, handler);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	static String url(HttpServer server, String path)
	{
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
	}
}
