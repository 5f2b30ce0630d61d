package COM.elrolix.utility;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class IOUtils
{
    /**
     * Returns a Content-Disposition header value (RFC 6266) of the given type ("inline" or
     * "attachment") naming the file: a quoted ASCII filename and the exact UTF-8 filename*.
     */
    public static String getContentDispositionHeaderValue( String dispositionType, String fileName )
    {
        String ascii = fileName.replaceAll( "[^\\x20-\\x7e]", "_" ).replaceAll( "[\\\\\"]", "_" );
        String encoded = URLEncoder.encode( fileName, StandardCharsets.UTF_8 ).replace( "+", "%20" ).replace( "*", "%2A" );
        return dispositionType + "; filename=\"" + ascii + "\"; filename*=UTF-8''" + encoded;
    }
}
