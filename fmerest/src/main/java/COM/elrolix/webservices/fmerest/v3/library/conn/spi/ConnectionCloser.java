package COM.elrolix.webservices.fmerest.v3.library.conn.spi;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;

/**
 * Closes the connections a request opened once its response is written.
 */
public class ConnectionCloser implements ServletRequestListener
{
	@Override
	public void requestInitialized(ServletRequestEvent event)
	{
		// connections are opened on demand (ConnectionInjectableProvider)
	}

	@Override
	public void requestDestroyed(ServletRequestEvent event)
	{
		if (!(event.getServletRequest() instanceof HttpServletRequest)
				|| event.getServletRequest().getAttribute(ConnectionCloser.class.getName()) == null)
			return;
		List<AutoCloseable> opened = ConnectionInjectableProvider.opened((HttpServletRequest) event.getServletRequest());
		for (AutoCloseable connection : opened)
		{
			try
			{
				connection.close();
			}
			catch (Exception e)
			{
				Logger.getLogger(ConnectionCloser.class.getName()).log(Level.WARNING, "A connection to the core did not close", e);
			}
		}
		opened.clear();
	}
}
