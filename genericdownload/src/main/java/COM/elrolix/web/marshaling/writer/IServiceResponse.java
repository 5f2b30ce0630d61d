package COM.elrolix.web.marshaling.writer;

import COM.elrolix.webservices.response.ServiceResponseException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * A service's answer in one format (JSON, XML, HTML or raw text): writes the named values
 * of the answer to the servlet response with the format's content type.
 */
public interface IServiceResponse
{
    void write( HttpServletResponse resp, Map<String, ?> content ) throws ServiceResponseException;

    /** Writes the text of an answer to the servlet response with its content type. */
    static void send( HttpServletResponse resp, String contentType, String text ) throws ServiceResponseException
    {
        resp.setContentType( contentType );
        try
        {
            resp.getWriter().write( text );
        }
        catch( IOException e )
        {
            throw new ServiceResponseException( e );
        }
    }
}
