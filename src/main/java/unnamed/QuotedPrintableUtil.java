/*
 * Decodes quoted-printable bytes: each '=' followed by two hex digits becomes one byte, and every
 * other byte is copied unchanged. Null input returns null. The static initializer sets the escape,
 * tab and space bytes and fills a set of characters allowed unescaped.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.BitSet;

public final class QuotedPrintableUtil
{
  private static final BitSet safeChars;
  private static byte escapeChar;
  private static byte tabChar;
  private static byte spaceChar;

  public static final byte[] decodeQuotedPrintable( byte[] encoded )
      throws IOException
  {
    byte[] result;
    if ( encoded == null )
    {
      result = null;
    }
    else
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();

      for ( int i = 0; i < encoded.length; ++i )
      {
        byte current = encoded[i];
        // Escape handling reads the next two bytes. Running off the end is caught as
        // ArrayIndexOutOfBoundsException and reported as an IOException. For example, "=3D" yields
        // byte 0x3D, while a trailing "=4" throws.
        if ( current == escapeChar )
        {
          try
          {
            ++i;
            int high = Character.digit( (char)encoded[i], 16 );
            ++i;
            int low = Character.digit( (char)encoded[i], 16 );
            if ( high == -1 || low == -1 )
            {
              throw new IOException(
                  "Invalid quoted-printable encoding" );
            }
            out.write( (char)( ( high << 4 ) + low ) );
          }
          catch ( ArrayIndexOutOfBoundsException e )
          {
            throw new IOException( "Invalid quoted-printable encoding" );
          }
        }
        else
        {
          out.write( current );
        }
      }
      result = out.toByteArray();
    }
    return result;
  }

  static
  {
    safeChars = new BitSet( 256 );
    escapeChar = 61;
    tabChar = 9;
    spaceChar = 32;

    int i;
    // Marks 33-60, 62-126, tab and space as safe. '=' (61) is left out, so it is always escaped.
    for ( i = 33; i <= 60; ++i )
    {
      safeChars.set( i );
    }

    for ( i = 62; i <= 126; ++i )
    {
      safeChars.set( i );
    }

    safeChars.set( tabChar );
    safeChars.set( spaceChar );
  }
}
