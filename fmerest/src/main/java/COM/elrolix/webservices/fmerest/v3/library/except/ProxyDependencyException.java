package COM.elrolix.webservices.fmerest.v3.library.except;

/**
 * A resource named by a request parameter could not be fetched (422); the value is the
 * failure's status.
 */
public class ProxyDependencyException extends IllegalParameterException
{
	public ProxyDependencyException(String message, String name, Object status)
	{
		super(message, name, status);
	}
}
