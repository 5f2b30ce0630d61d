package COM.elrolix.web.marshaling.writer;

import COM.elrolix.webservices.response.ServiceResponseException;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * A service's answer in one format (JSON, XML, HTML or raw text): writes the named values
 * of the answer to the servlet response with the format's content type.
 */
public interface IServiceResponse
{
    void write( HttpServletResponse resp, Map<String, ?> content ) throws ServiceResponseException;
}
