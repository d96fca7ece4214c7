/*
 * Byte helpers inherited by the endian codecs: toCString maps each byte to char 0–255 up to the
 * first zero byte; unsignedByte turns -1 into 255.
 */
package unnamed;

public abstract class ByteHelper {
   public static final String toCString(byte[] data) {
      StringBuffer buffer = new StringBuffer(data.length);

      for (int i = 0; i < data.length; i++) {
         char ch = (char) (data[i] & 0xFF);
         if (ch == 0) {
            break;
         }

         buffer.append(ch);
      }

      return buffer.toString();
   }

   public static final short unsignedByte(byte value) {
      short result = value;
      return result < 0 ? (short) (result + 256) : result;
   }
}
