/*
 * Builds small byte arrays: two zero bytes, the low four bytes of a long in little-endian order,
 * and a null-terminated UTF-16LE string.
 */
package unnamed;

public final class ByteArrays {
   public static final byte[] twoZeroBytes() {
      final byte[] nullBytes = new byte[2];
      nullBytes[0] = (byte) 0;
      nullBytes[1] = (byte) 0;
      return nullBytes;
   }

   public static final byte[] toLEBytes(long value) {
      // Bits above 32 are dropped: 0x100000002 gives 02 00 00 00.
      return new byte[] { (byte) (value & 0xff), (byte) (value >> 8 & 0xff), (byte) (value >> 16 & 0xff), (byte) (value >> 24 & 0xff) };
   }

   // UTF-16LE with a terminating null character, padded to a multiple of four bytes
   public static final byte[] toUtf16LE(final String s) {
      byte[] result;
      if (s != null) {
         // "ab" needs six bytes with its terminator, rounded up to eight; a null string yields
         // only a two-byte terminator.
         result = new byte[((s.length() + 1) * 2 + 3) / 4 * 4];
         char[] chars = s.toCharArray();
         int pos = 0;
         for (int i = 0; i < chars.length; i++) {
            result[pos++] = (byte) (0xff & chars[i]);
            result[pos++] = (byte) (0xff & (chars[i] >> 8));
         }
      } else {
         result = new byte[2];
      }
      return result;
   }
}
