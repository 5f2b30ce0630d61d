/*
 * Static helpers for a file-download servlet. They set the content type and disposition headers
 * for a returned file, and read a request parameter by name regardless of case, falling back to
 * the Authorization header for the token. They also pick a response writer from a default format
 * or a request override, blank loopback client addresses, and create a file inside a fresh
 * temporary directory. The methods keep no shared state, and createServiceResponse reads its
 * format override through getRequestParameter.
 */
package COM.elrolix.webservices.genericdownload;

import COM.elrolix.fmeserver.api.IFMEServerAPIConstants;
import COM.elrolix.utility.FileUtil;
import COM.elrolix.utility.IOUtils;
import COM.elrolix.web.marshaling.writer.IServiceResponse;
import COM.elrolix.webservices.response.HTMLResponseXT;
import COM.elrolix.webservices.response.JSONResponse;
import COM.elrolix.webservices.response.RawResponse;
import COM.elrolix.webservices.response.ServiceResponseException;
import COM.elrolix.webservices.response.XMLResponse;
import COM.elrolix.webservices.utility.IFMEDownloadServiceConstants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class FMEDownloadServiceUtility implements
    IFMEServerAPIConstants, IFMEDownloadServiceConstants
{
    public static void setResponseFormat( HttpServletResponse resp, String fullPath,
                                          String mimeType, boolean disposition )
    {

        File dataset = new File( fullPath );
        String fileName = dataset.getName();

        String outputMimeType = mimeType;
        // A ".zip" name overrides the passed type, so "out.zip" given as text/plain is sent as
        // application/zip and, by the next test, as an attachment.
        if( fileName.endsWith( ".zip" ) )
            outputMimeType = "application/zip";

        // Inline is used only when disposition is false and the type is neither zip nor
        // octet-stream; every other combination yields attachment.
        if( !disposition
            && !"application/zip".equals( outputMimeType )
            && !"application/octet-stream".equals( outputMimeType ) )
            resp.setHeader( "Content-Disposition",
                            IOUtils.getContentDispositionHeaderValue( "inline",
                                                                      fileName ) );
        else
            resp.setHeader( "Content-Disposition",
                            IOUtils.getContentDispositionHeaderValue( "attachment",
                                                                      fileName ) );

        resp.setContentType( outputMimeType );
        resp.setStatus( HttpServletResponse.SC_OK );
    }

    public static String getRequestParameter( HttpServletRequest req, String paramName )
    {
        String paramValue = "";

        Enumeration<String> names = req.getParameterNames();
        // The loop does not stop at a match, so when several names differ only in case, the last
        // one enumerated supplies the value.
        while( names.hasMoreElements() )
        {
            String param = names.nextElement();
            if( param.equalsIgnoreCase( paramName ) )
                paramValue = req.getParameter( param );
        }
        // With no matching parameter the value stays the empty string, so callers get "" rather
        // than null.
        paramValue = paramValue.trim();

        // The header fallback needs the exact, case-sensitive name "token" and applies only when
        // the parameter is missing or blank.
        if( paramName.equals( "token" ) && StringUtils.isEmpty( paramValue ) )
        {
            // If the token is provided in the header we will use this value
            String authHeader = req.getHeader( "Authorization" );
            // Make sure if the format is right
            if( authHeader != null && authHeader.contains( "fmetoken token=" ) )
            {
                // The prefix before the token value is removed
                authHeader =
                             authHeader.substring( authHeader.indexOf( "fmetoken token=" )
                                                           + "fmetoken token=".length() )
                                       .trim();
                // For a header "fmetoken token= abc ", the text after the prefix trims to "abc";
                // nothing after the prefix leaves the value empty.
                if( !StringUtils.isEmpty( authHeader ) )
                {
                    // The token wasn't empty so we will use this value
                    paramValue = authHeader;
                }
            }
        }

        return paramValue;
    }

    public static IServiceResponse createServiceResponse( String defaultFormat,
                                                          HttpServletRequest req )
        throws ServiceResponseException
    {
        String responseFormat = defaultFormat.toLowerCase();

        String sRequestedFormat = getRequestParameter( req, "opt_responseformat" );

        // An empty or unrecognised override keeps the lower-cased default.
        if( sRequestedFormat.equalsIgnoreCase( "json" )
            || sRequestedFormat.equalsIgnoreCase( "html" )
            || sRequestedFormat.equalsIgnoreCase( "xml" )
            || sRequestedFormat.equalsIgnoreCase( "raw" ) )
            responseFormat = sRequestedFormat;

        IServiceResponse response = null;

        if( responseFormat.equalsIgnoreCase( "json" ) )
            response = new JSONResponse();
        else if( responseFormat.equalsIgnoreCase( "html" ) )
        {
            response = new HTMLResponseXT();
            ( (HTMLResponseXT) response ).setTemplateFilter( "default" );
        }
        else if( responseFormat.equalsIgnoreCase( "xml" ) )
            response = new XMLResponse();
        else if( responseFormat.equalsIgnoreCase( "raw" ) )
            response = new RawResponse();

        // Null is returned when neither the override nor the default is json, html, xml or raw.
        return response;
    }

    public static String suppressLocalhostClientAddr( String address )
    {
        // Only these two exact spellings are blanked, so the compressed form "::1" is returned
        // unchanged.
        if( address.equals( "0:0:0:0:0:0:0:1" ) || address.equals( "127.0.0.1" ) )
            return "";
        else
            return address;
    }

    /**
     * Synchronized serializes calls within this JVM, and each call makes its own temporary
     * directory under the given one, so equal suffixes do not collide.
     */
    public static synchronized File createTempFile( String directory, String suffix )
        throws IOException
    {
        StringBuilder nameBuf = new StringBuilder();
        // The cleaned suffix is the whole file name, cut to its first 100 characters.
        nameBuf.append( FileUtil.stripIllegalFilenameCharacters( suffix ) );

        // Limit the file name to 100 characters
        if( nameBuf.length() > 100 )
            nameBuf.delete( 100, nameBuf.length() );

        String sNameBase = nameBuf.toString();

        Path tempDir = FileUtil.createTempDirectory( Paths.get( directory ) );
        Path tempFile = Files.createFile( tempDir.resolve( sNameBase ) );
        return tempFile.toFile();
    }
}
