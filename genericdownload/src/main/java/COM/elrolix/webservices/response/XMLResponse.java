package COM.elrolix.webservices.response;

import COM.elrolix.web.marshaling.writer.IServiceResponse;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Writes the response values as an XML serviceResponse document, one property element each.
 */
public class XMLResponse implements IServiceResponse
{
    public void write( HttpServletResponse resp, Map<String, ?> content )
        throws ServiceResponseException
    {
        StringBuilder xml = new StringBuilder( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<serviceResponse>\n" );
        for( Map.Entry<String, ?> entry : content.entrySet() )
            xml.append( "<property name=\"" ).append( StringEscapeUtils.escapeXml( entry.getKey() ) )
               .append( "\">" ).append( StringEscapeUtils.escapeXml( String.valueOf( entry.getValue() ) ) )
               .append( "</property>\n" );
        xml.append( "</serviceResponse>\n" );

        IServiceResponse.send( resp, "text/xml;charset=UTF-8", xml.toString() );
    }
}
