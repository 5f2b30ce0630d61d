package COM.elrolix.webservices.response;

import COM.elrolix.web.marshaling.writer.IServiceResponse;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/**
 * Writes the response values as one JSON object.
 */
public class JSONResponse implements IServiceResponse
{
    public void write( HttpServletResponse resp, Map<String, ?> content )
        throws ServiceResponseException
    {
        resp.setContentType( "application/json;charset=UTF-8" );
        try
        {
            resp.getWriter().write( new JSONObject( content ).toString() );
        }
        catch( IOException e )
        {
            throw new ServiceResponseException( e );
        }
    }
}
