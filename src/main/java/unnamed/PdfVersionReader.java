/*
 * Reads the header version of a PDF file from its first header line. Open and read errors are
 * logged and give 0.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public final class PdfVersionReader {
    private static final Pattern _VERSION_PATTERN = Pattern.compile ("\\d\\.\\d");
    public static final int readFileVersion (final String filePath)
    {
        int version = 0;
        InputStream reader;
        try
        {
            reader = new FileInputStream (filePath);
            version = parseStream (reader);
            reader.close ();
        }
        catch (final FileNotFoundException e)
        {
            ApplicationLog.log (e);
        }
        catch (final IOException e)
        {
            ApplicationLog.log (e);
        }
        return version;
    }
    
    // returns the header version as (major << 16) | minor, or 0 if none was found
    private final static int parseStream (final InputStream reader)
    {
        int res = 0;
        
        try
        {
            final StringBuffer lineBuff = new StringBuffer ();
            int ch;
            // Spaces and tabs are dropped and bytes are widened straight to chars, so "%PDF- 1.4"
            // still matches. A line reaching 4096 kept characters without a break ends the scan
            // with 0.
            while ( lineBuff.length () < 4096 )
            {
                ch = reader.read ();
                switch ( ch )
                {
                    default:
                        lineBuff.append ( (char) ch );
                        break;
                    case ' ':
                    case '\t':
                        // skip whitespaces
                        break;
                    case -1:
                        return res;
                    case '\n':
                    case '\r':
                        // end of line
                        final String line = lineBuff.toString ();
                        // The first prefixed line decides: a version not of the form digit.digit
                        // returns 0 without reading further. Example: "%PDF-1.7" gives (1 << 16) |
                        // 7 = 65543.
                        if ( line.startsWith ("%" + "PDF" + "-") )
                        {
                            // version text follows the prefix
                            final String verLine = line.substring ("%".length () + "PDF".length () + "-".length ());
                            if ( _VERSION_PATTERN.matcher (verLine).matches () )
                            {
                                final String[] digits = verLine.split ("\\.");
                                res = ( Integer.parseInt (digits[0]) << 16) | Integer.parseInt (digits[1]);
                            }
                            return res;
                        }
                        lineBuff.delete (0, lineBuff.length ());
                        break;
                }
            }
        }
        catch (final IOException e)
        {
            ApplicationLog.log (e);
        }
        
        
        return res;
    }
    
}
