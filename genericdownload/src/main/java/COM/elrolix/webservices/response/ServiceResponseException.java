package COM.elrolix.webservices.response;

/**
 * Thrown when a service response cannot be written.
 */
public class ServiceResponseException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ServiceResponseException( Throwable cause )
    {
        super( cause );
    }
}
