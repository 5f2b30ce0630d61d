package COM.elrolix.webservices.fmerest.v3;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.utility.MessageLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Starts the web service: puts the message logger into the servlet context, and initialises
 * the server configuration and the {@link Application} from the settings file.
 */
public class ApplicationListener implements ServletContextListener
{
	/** the server settings */
	public static final String kSettings = "/WEB-INF/fmeserver.properties";

	/** the message catalog */
	public static final String kMessages = "/WEB-INF/messages.properties";

	@Override
	public void contextInitialized(ServletContextEvent event)
	{
		ServletContext sc = event.getServletContext();
		try
		{
			MessageLogger logger = new MessageLogger(Logger.getLogger(Application.class.getPackage().getName()), load(sc, kMessages));
			sc.setAttribute(MessageLogger.class.getName(), logger);
			Configuration.init(load(sc, kSettings), logger);
			Application.create(sc, kSettings);
			logger.inform(logger.getMessageResourceString(IFMERestV3Constants.kResLoadedV3API));
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event)
	{
		MessageLogger logger = (MessageLogger) event.getServletContext().getAttribute(MessageLogger.class.getName());
		if (logger != null)
			logger.inform(logger.getMessageResourceString(IFMERestV3Constants.kResUnloadedV3API));
	}

	private static Properties load(ServletContext sc, String path) throws IOException
	{
		try (InputStream in = sc.getResourceAsStream(path))
		{
			if (in == null)
				throw new IOException(path + " is missing");
			Properties props = new Properties();
			props.load(in);
			return props;
		}
	}
}
