/*
 * Decodes and encodes standard Base64 with the '+' and '/' alphabet, using two lookup tables
 * filled in the static initializer. decode first drops every byte that is neither '=' nor in the
 * decode table. It then works on whole four-character groups, giving three bytes per full group
 * and one or two for a padded group. encode reads three bytes at a time, pads the last group with
 * '=', and starts a new CRLF-separated line after each 76 output characters.
 */
package unnamed;

public final class Base64Util
{
  /**
   * Line separator used by encode between 76-character lines.
   */
  final static byte[] crlfBytes = "\r\n".getBytes();
  /**
   * Maps an ASCII code to its 6-bit value, or to -1 for bytes outside the alphabet. Indexed 0 to
   * 254.
   */
  private static byte[] decodeTable = new byte[255];
  /**
   * Maps a 6-bit value to its alphabet character.
   */
  private static byte[] encodeTable = new byte[64];

  private static boolean isBase64Char( byte b )
  {
    boolean isDigit = false;
    // 61 is '='. Negative bytes are rejected before the table lookup, so they never index it.
    if ( b == 61 || ( b >= 0 && decodeTable[b] != -1 ) )
    {
      isDigit = true;
    }
    return isDigit;
  }

  /**
   * Two-pass copy: accepted bytes go into a full-size buffer, which is then trimmed to the count.
   * For example, "QUJD\r\n" becomes the four bytes QUJD.
   */
  private static byte[] stripInvalid( byte[] input )
  {
    byte[] valid = new byte[input.length];
    int validCount = 0;
    for ( int i = 0; i < input.length; ++i )
    {
      if ( isBase64Char( input[i] ) )
      {
        valid[validCount] = input[i];
        validCount++;
      }
    }

    byte[] result = new byte[validCount];
    System.arraycopy( valid, 0, result, 0, result.length );
    return result;
  }

  public static byte[] decode( byte[] input )
  {
    input = stripInvalid( input );
    byte[] result;

    if ( input.length == 0 )
    {
      result = new byte[0];
      return result;
    }
    else
    {
      // Characters beyond the last complete group of four are ignored. With 6 valid characters,
      // quadCount is 1 and only the first four are decoded.
      int quadCount = input.length / 4;

      int trimLen = quadCount * 4;

      // Skip trailing '=' padding
      while ( trimLen > 0 && input[trimLen - 1] == 61 )
      {
        if ( --trimLen == 0 ) return new byte[0];
      }

      // Output length is characters minus groups, since each group of 4 yields 3 bytes, less one
      // per stripped '='. For "QUI=", trimLen is 3 and quadCount is 1, giving 2 bytes.
      result = new byte[trimLen - quadCount];
      int resultIdx = 0;

      for ( int quadIdx = 0; quadIdx < quadCount; ++quadIdx )
      {
        int dataIdx = quadIdx * 4;
        byte c1 = input[dataIdx + 2];
        byte c2 = input[dataIdx + 3];
        byte b1 = decodeTable[input[dataIdx]];
        byte b2 = decodeTable[input[dataIdx + 1]];

        // Padding is checked per group. A '=' in the third position gives one output byte; a '='
        // only in the fourth gives two.
        if ( c1 == 61 || c2 == 61 )
        {
          if ( c1 == 61 )
          {
            result[resultIdx] = (byte)((b1 << 2) | (b2 >> 4));
          }
          else if ( c2 == 61 )
          {
            byte b3 = decodeTable[c1];
            result[resultIdx] = (byte)((b1 << 2) | (b2 >> 4));
            result[resultIdx + 1] = (byte)(((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
          }
        }
        else
        {
          byte b3 = decodeTable[c1];
          byte b4 = decodeTable[c2];

          result[resultIdx] = (byte)((b1 << 2) | (b2 >> 4));
          result[resultIdx + 1] = (byte)(((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
          result[resultIdx + 2] = (byte)((b3 << 6) | b4);
        }
        // resultIdx moves by 3 per group. The shorter output of a final padded group still fits
        // because result was sized from trimLen.
        resultIdx += 3;
      }
      return result;
    }
  }

  public static byte[] decode( String input )
  {
    return decode( input.getBytes() );
  }

  public static String encode( byte[] input )
  {
    return encode( input, input.length );
  }

  /**
   * Encodes the first length bytes, with '=' padding, in lines of 76 characters separated by
   * CRLF.
   */
  public static String encode( byte[] input, int length )
  {
    // Capacity estimate: 4 characters per started 3-byte group, plus 2 for each possible CRLF. For
    // 10 bytes: (12/3)*4 = 16, plus (0+1)*2 = 2, giving 18.
    StringBuilder out = new StringBuilder( ( length + 2 ) / 3 * 4 + ( length / 57 + 1 ) * 2 );
    int lineChars = 0;
    for ( int i = 0; i < length; i += 3 )
    {
      int n = Math.min( 3, length - i );
      // Packs up to three bytes into a 24-bit value. Masking with 0xff stops negative bytes from
      // sign-extending, and bytes past the end count as zero.
      int b = ( input[i] & 0xff ) << 16;
      if ( n > 1 ) b |= ( input[i + 1] & 0xff ) << 8;
      if ( n > 2 ) b |= input[i + 2] & 0xff;
      // The break is added before the next group, so the output never ends with CRLF. 57 input
      // bytes fill exactly one 76-character line.
      if ( lineChars == 76 )
      {
        out.append( new String( crlfBytes ) );
        lineChars = 0;
      }
      out.append( (char) encodeTable[( b >> 18 ) & 63] );
      out.append( (char) encodeTable[( b >> 12 ) & 63] );
      out.append( n > 1 ? (char) encodeTable[( b >> 6 ) & 63] : '=' );
      out.append( n > 2 ? (char) encodeTable[b & 63] : '=' );
      lineChars += 4;
    }
    return out.toString();
  }

  static
  {
    for ( int initIdx = 0; initIdx < 255; ++initIdx )
    {
      decodeTable[initIdx] = -1;
    }

    // Fills A-Z as 0-25, a-z as 26-51 and 0-9 as 52-61, then '+' as 62 and '/' as 63. Every other
    // entry stays -1.
    for ( int asciiCode = 90; asciiCode >= 65; --asciiCode )
    {
      decodeTable[asciiCode] = (byte)(asciiCode - 65);
    }
    for ( int asciiCode = 122; asciiCode >= 97; --asciiCode )
    {
      decodeTable[asciiCode] = (byte)(asciiCode - 97 + 26);
    }
    for ( int asciiCode = 57; asciiCode >= 48; --asciiCode )
    {
      decodeTable[asciiCode] = (byte)(asciiCode - 48 + 52);
    }
    decodeTable[43] = 62;
    decodeTable[47] = 63;
    int digitOffset = 0;

    int tableIdx;
    // The encode table is the inverse: indexes 0-25 map to A-Z, 26-51 to a-z, 52-61 to digits,
    // then '+' and '/'.
    for ( tableIdx = 0; tableIdx <= 25; ++tableIdx )
    {
      encodeTable[tableIdx] = (byte)(tableIdx + 65);
    }
    int lowerOffset = 0;
    for ( tableIdx = 26; tableIdx <= 51; ++tableIdx )
    {
      encodeTable[tableIdx] = (byte)(lowerOffset + 97);
      ++lowerOffset;
    }
    for ( tableIdx = 52; tableIdx <= 61; ++tableIdx )
    {
      encodeTable[tableIdx] = (byte)(digitOffset + 48);
      ++digitOffset;
    }
    encodeTable[62] = 43;
    encodeTable[63] = 47;
  }
}
