package COM.elrolix.webservices.response;

import COM.elrolix.web.marshaling.writer.IServiceResponse;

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
        IServiceResponse.send( resp, "application/json;charset=UTF-8", new JSONObject( content ).toString() );
    }
}
