package COM.elrolix.webservices.response;

import COM.elrolix.web.marshaling.writer.IServiceResponse;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * Writes the response values as plain text, one "name=value" line each.
 */
public class RawResponse implements IServiceResponse
{
    public void write( HttpServletResponse resp, Map<String, ?> content )
        throws ServiceResponseException
    {
        StringBuilder text = new StringBuilder();
        for( Map.Entry<String, ?> entry : content.entrySet() )
            text.append( entry.getKey() ).append( '=' ).append( entry.getValue() ).append( '\n' );

        IServiceResponse.send( resp, "text/plain;charset=UTF-8", text.toString() );
    }
}
