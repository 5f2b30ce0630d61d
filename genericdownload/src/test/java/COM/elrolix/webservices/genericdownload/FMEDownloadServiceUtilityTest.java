package COM.elrolix.webservices.genericdownload;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FMEDownloadServiceUtilityTest
{
    /** A request with the given query parameters and Authorization header. */
    static HttpServletRequest request( Map<String, String> params, String authorization )
    {
        return (HttpServletRequest) Proxy.newProxyInstance( HttpServletRequest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, ( proxy, method, args ) -> {
                switch( method.getName() )
                {
                    case "getParameterNames": return Collections.enumeration( params.keySet() );
                    case "getParameter": return params.get( args[0] );
                    case "getHeader": return "Authorization".equalsIgnoreCase( (String) args[0] ) ? authorization : null;
                    default: throw new UnsupportedOperationException( method.getName() );
                }
            } );
    }

    /** A response that records its status, content type, headers and body into {@code seen}. */
    static HttpServletResponse response( Map<String, Object> seen, StringWriter body )
    {
        return (HttpServletResponse) Proxy.newProxyInstance( HttpServletResponse.class.getClassLoader(),
            new Class<?>[] { HttpServletResponse.class }, ( proxy, method, args ) -> {
                switch( method.getName() )
                {
                    case "setHeader": seen.put( (String) args[0], args[1] ); return null;
                    case "setContentType": seen.put( "type", args[0] ); return null;
                    case "setStatus": seen.put( "status", args[0] ); return null;
                    case "getWriter": return new PrintWriter( body );
                    default: throw new UnsupportedOperationException( method.getName() );
                }
            } );
    }

    @Test
    void requestParameterIgnoresCaseAndTakesTokenFromHeader()
    {
        HttpServletRequest req = request( Map.of( "OPT_ResponseFormat", " xml " ), "fmetoken token= abc123 " );
        assertEquals( "xml", FMEDownloadServiceUtility.getRequestParameter( req, "opt_responseformat" ) );
        assertEquals( "abc123", FMEDownloadServiceUtility.getRequestParameter( req, "token" ) );
        assertEquals( "", FMEDownloadServiceUtility.getRequestParameter( req, "opt_servicemode" ) );
        // a token in the query wins over the header; a header of another scheme gives none
        assertEquals( "q1", FMEDownloadServiceUtility.getRequestParameter( request( Map.of( "Token", "q1" ), "fmetoken token=h1" ), "token" ) );
        assertEquals( "", FMEDownloadServiceUtility.getRequestParameter( request( Map.of(), "Basic YTpi" ), "token" ) );
    }

    @Test
    void serviceResponseWritesEachFormatWithItsContentType() throws Exception
    {
        String[][] cases = { { "json", "application/json", "{\"status\":\"a<b&c\"}" },
                             { "XML", "text/xml", "<property name=\"status\">a&lt;b&amp;c</property>" },
                             { "html", "text/html", "<body class=\"default\">" },
                             { "raw", "text/plain", "status=a<b&c\n" } };
        for( String[] c : cases )
        {
            Map<String, Object> seen = new HashMap<>();
            StringWriter body = new StringWriter();
            FMEDownloadServiceUtility.createServiceResponse( "json", request( Map.of( "opt_responseformat", c[0] ), null ) )
                                     .write( response( seen, body ), Map.of( "status", "a<b&c" ) );
            assertTrue( ( (String) seen.get( "type" ) ).startsWith( c[1] ), c[0] + ": " + seen );
            assertTrue( body.toString().contains( c[2] ), c[0] + ": " + body );
        }
        // an unknown format falls back to the default, in any case
        Map<String, Object> seen = new HashMap<>();
        FMEDownloadServiceUtility.createServiceResponse( "RAW", request( Map.of( "opt_responseformat", "pdf" ), null ) )
                                 .write( response( seen, new StringWriter() ), Map.of() );
        assertTrue( ( (String) seen.get( "type" ) ).startsWith( "text/plain" ) );
    }

    @Test
    void responseFormatChoosesTypeAndDisposition()
    {
        Map<String, Object> seen = new HashMap<>();
        FMEDownloadServiceUtility.setResponseFormat( response( seen, null ), "/out/report.txt", "text/plain", false );
        assertEquals( Map.of( "type", "text/plain", "status", 200,
                              "Content-Disposition", "inline; filename=\"report.txt\"; filename*=UTF-8''report.txt" ), seen );

        FMEDownloadServiceUtility.setResponseFormat( response( seen, null ), "/out/data.zip", "text/plain", false );
        assertEquals( "application/zip", seen.get( "type" ) );
        assertTrue( ( (String) seen.get( "Content-Disposition" ) ).startsWith( "attachment; filename=\"data.zip\"" ) );

        FMEDownloadServiceUtility.setResponseFormat( response( seen, null ), "/out/résumé 1.txt", "text/plain", true );
        assertEquals( "attachment; filename=\"r_sum_ 1.txt\"; filename*=UTF-8''r%C3%A9sum%C3%A9%201.txt", seen.get( "Content-Disposition" ) );
    }

    @Test
    void tempFileIsNewWithCleanShortName( @TempDir Path dir ) throws Exception
    {
        File first = FMEDownloadServiceUtility.createTempFile( dir.resolve( "new" ).toString(), "lic/ense:file?.fmelic" );
        File second = FMEDownloadServiceUtility.createTempFile( dir.resolve( "new" ).toString(), "lic/ense:file?.fmelic" );
        assertEquals( "licensefile.fmelic", first.getName() );
        assertTrue( first.isFile() && second.isFile() && !first.equals( second ) );
        assertEquals( dir.resolve( "new" ), first.toPath().getParent().getParent() );
        assertEquals( 100, FMEDownloadServiceUtility.createTempFile( dir.toString(), "x".repeat( 150 ) ).getName().length() );
    }
}
