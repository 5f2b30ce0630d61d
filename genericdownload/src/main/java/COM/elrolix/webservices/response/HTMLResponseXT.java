package COM.elrolix.webservices.response;

import COM.elrolix.web.marshaling.writer.IServiceResponse;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Writes the response values as an HTML page holding a table of names and values; the
 * template filter names the style class of the page's body.
 */
public class HTMLResponseXT implements IServiceResponse
{
    private String templateFilter_ = "";

    public void setTemplateFilter( String templateFilter )
    {
        templateFilter_ = templateFilter;
    }

    public void write( HttpServletResponse resp, Map<String, ?> content )
        throws ServiceResponseException
    {
        StringBuilder html = new StringBuilder( "<!DOCTYPE html>\n<html><body class=\"" )
            .append( StringEscapeUtils.escapeHtml( templateFilter_ ) ).append( "\">\n<table>\n" );
        for( Map.Entry<String, ?> entry : content.entrySet() )
            html.append( "<tr><th>" ).append( StringEscapeUtils.escapeHtml( entry.getKey() ) )
                .append( "</th><td>" ).append( StringEscapeUtils.escapeHtml( String.valueOf( entry.getValue() ) ) )
                .append( "</td></tr>\n" );
        html.append( "</table>\n</body></html>\n" );

        IServiceResponse.send( resp, "text/html;charset=UTF-8", html.toString() );
    }
}
