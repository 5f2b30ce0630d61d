/*
 * Static helpers for a REST file layer: reading a filename out of a Content-Disposition header
 * value, setting that header on JAX-RS responses, closing upload streams with logged failures,
 * checking filenames against a character blacklist, and mapping extensions to MIME types.
 * acquireFilename tries the plain filename parameter first and falls back to the extended
 * filename* form, using congeal to merge the quoted and unquoted capture groups. The extension map
 * is filled once in the static initializer and only read afterwards.
 */
package COM.elrolix.webservices.fmerest.v3.library.io;

import COM.elrolix.utility.IOUtils;

import com.sun.jersey.multipart.BodyPartEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public class IOHelper {
	/**
	 * Matches only names of at least one character that contain none of the characters listed in
	 * kConst_IllegalFilenameCharacters.
	 */
	private static final Pattern kPattern_ValidFilename = Pattern.compile("^[^\\\\/:\\*\\?\"<>|&='\\+%#]+$");
	public static String kConst_IllegalFilenameCharacters = "\\ / : * ? \" < > | & = ' + % #";

	/**
	 * Captures either a quoted value without its quotes, which must be followed by optional spaces
	 * and then a semicolon or the end, or an unquoted value with trailing spaces trimmed by the
	 * lazy match. Only one of the two groups is set in any match.
	 */
	private static final String kPatternFragment_CTFileName = "(?:\"(.*?)\"|(.+?))\\s*(?=;|$)";

	/** Content-Disposition: regular filename */
	private static final Pattern kPattern_RegularContentDisposition_Filename =
		Pattern.compile( ";\\s*filename\\s*=\\s*" + kPatternFragment_CTFileName );
	
	/** Content-Disposition: extended, encoded filename */
	private static final Pattern kPattern_EncodedContentDisposition_Filename =
		Pattern.compile( ";\\s*filename\\*\\s*=\\s*([\\w\\d\\-_\\!\\#\\$\\%\\&\\+\\^\\`\\{\\}\\~]+)'.*?'" + kPatternFragment_CTFileName );

	/**
	 * For the given {@code Content-Disposition} header value, acquire and return the corresponding filename, if any.
	 * @param sContentDisposition @null-allowed
	 * @return {@code null} if no filename can be acquired, the filename otherwise
	 * @throws UnsupportedEncodingException if the charset named in an encoded filename is not supported
	 */
	public static String acquireFilename( String sContentDisposition ) throws UnsupportedEncodingException {
		String sHeaderBasedName = null;
		if( sContentDisposition != null ) {
			Matcher matcher = kPattern_RegularContentDisposition_Filename.matcher( sContentDisposition );
			// The plain form wins when both forms are present, because "filename\s*=" cannot match
			// "filename*=". For example, `attachment; filename="a b.txt"` sets group 1 to "a
			// b.txt" and leaves group 2 null.
			if( matcher.find() ) {
				sHeaderBasedName = congeal( matcher.group( 1 ), matcher.group( 2 ) );
			}
			else {
				// Try for the encoded format
				matcher = kPattern_EncodedContentDisposition_Filename.matcher( sContentDisposition );
				if( matcher.find() ) {
                    // Group 1 is the charset, and the language between the apostrophes is skipped.
                    // For example, `filename*=UTF-8''r%C3%A9sum%C3%A9.pdf` decodes to
                    // "résumé.pdf". A literal "+" is escaped first because URLDecoder would
                    // otherwise turn it into a space. An unknown charset throws
                    // UnsupportedEncodingException, and a malformed percent escape makes
                    // URLDecoder throw IllegalArgumentException.
                    sHeaderBasedName = URLDecoder.decode( congeal( matcher.group( 2 ), matcher.group( 3 ) ).replace( "+", "%2B" ), matcher.group( 1 ) );
                }
            }
		}

		return sHeaderBasedName;
	}

	/**
	 * Join the specified pieces into a single string.
	 * @param vsParts The pieces to be congealed. Any which are {@code null} are skipped.
	 * @return The given input, appended together without spaces or separators.
	 */
	private static String congeal(String... vsParts) {
	    // If every part is null, the result is an empty string, not null.
	    StringBuffer sb = new StringBuffer();
	    for(int i = 0; i < vsParts.length; i++) {
	        if(vsParts[i] != null)
	            sb.append(vsParts[i]);
	    }
	    return sb.toString();
	}

	public static Response.ResponseBuilder filename(final String sFileName, final Response.ResponseBuilder builder) {
        // Uses the disposition type "attachment", which tells the client to save the file rather
        // than display it.
        return filename("attachment", sFileName, builder);
    }

	public static Response.ResponseBuilder filename( final String dispositionType, final String sFileName, final Response.ResponseBuilder builder ) {
	    return builder.header( "Content-Disposition", IOUtils.getContentDispositionHeaderValue( dispositionType, sFileName ) );
	}
	
	public static void closeNoisily(InputStream stream) {
	    try {
            stream.close();
        } catch (IOException e) {
	        // The exception is logged as a warning and not rethrown, so cleanup after an upload
	        // never fails the request.
	        Logger.getLogger(IOHelper.class.getName()).log(Level.WARNING, MessageFormat.format("Failed to cleanup stream after upload: {0}", e.getLocalizedMessage()));
        }
	}
	
	public static void closeNoisily(BodyPartEntity entity) {
	    try {
            entity.close();
        } catch (IOException e) {
	        Logger.getLogger(IOHelper.class.getName()).log(Level.WARNING,
	            MessageFormat.format("Failed to cleanup entity body after upload: {0}", e.getLocalizedMessage()));
        }
	}
	
	public static boolean isValidFilename( final String sFileName ) {
	    // A null name returns false instead of throwing, and an empty name fails because the
	    // pattern needs at least one character.
	    return ( sFileName != null ) && kPattern_ValidFilename.matcher( sFileName ).matches();
    }
	
	/**
	 * All keys are lowercase, and getContentType lowercases the extension before each lookup.
	 */
	private static final Map<String, String> kFileExtToMimeType = new HashMap<String, String>();
	static {
	    kFileExtToMimeType.put("txt", "text/plain");
	    kFileExtToMimeType.put("log", "text/plain");
        kFileExtToMimeType.put("html", "text/html");
        kFileExtToMimeType.put("htm", "text/html");
        kFileExtToMimeType.put("bmp", "image/bmp");
	    kFileExtToMimeType.put("bm", "image/bmp");
        kFileExtToMimeType.put("dwg", "image/vnd.dwg");
        kFileExtToMimeType.put("gif", "image/gif");
        kFileExtToMimeType.put("ico", "image/x-icon");
        kFileExtToMimeType.put("jpeg", "image/jpeg");
        kFileExtToMimeType.put("jpg", "image/jpeg");
        kFileExtToMimeType.put("png", "image/png");
        kFileExtToMimeType.put("xhtml", "application/xhtml+xml");
        kFileExtToMimeType.put("json", "application/json");
        kFileExtToMimeType.put("xml", "application/xml");
        kFileExtToMimeType.put("pdf", "application/pdf");
        kFileExtToMimeType.put("kml", "application/vnd.google-earth.kml+xml");
        kFileExtToMimeType.put("kmz", "application/vnd.google-earth.kmz");
        kFileExtToMimeType.put("zip", "application/zip");
	}
	
	public static String getContentType( final String filename ) {
	    final int extIndex = filename.lastIndexOf( "." );
	    // Requiring extIndex > 0 means a name with only a leading dot, such as ".png", has no
	    // extension. "Map.KMZ" maps to the kmz type, while "notes." and unknown extensions fall
	    // through to octet-stream.
	    if( extIndex > 0 ) {
	        final String fileExt = filename.substring( extIndex + 1 );
	        if( fileExt.length() > 0 ) {
        	    final String mimeType = kFileExtToMimeType.get( fileExt.toLowerCase( Locale.ROOT ) );
        	    if( mimeType != null )
        	        return mimeType;
	        }
	    }

	    return MediaType.APPLICATION_OCTET_STREAM;
	}

}
