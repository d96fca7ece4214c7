/*
 * Static readers and writers for little-endian numbers in byte arrays, mirroring BigEndianCodec
 * with index 0 as the least significant byte. Readers return unsigned values widened to int or
 * long, or the same bits as a signed type, char, float or double; the At forms begin at a given
 * index. Writers use index 0 and check the array length first, throwing
 * ArrayIndexOutOfBoundsException before writing anything; bytes past the value are left alone.
 */
package unnamed;

public final class LittleEndianCodec extends ByteHelper {

   public static final long readUInt32LE(byte[] data) {
      // Example: 01 00 00 80 reads as 2147483649, because the long mask on the top byte stops sign
      // extension.
      return data[0] & 0xff | data[1] << 8 & 0xff00 | data[2] << 16 & 0xff0000 | data[3] << 24 & 0xff000000L;
   }

   public static final long readUInt32LEAt(byte[] data, int start) {
      return data[start] & 0xff | data[start+1] << 8 & 0xff00 | data[start+2] << 16 & 0xff0000 | data[start+3] << 24 & 0xff000000L;
   }

   public static final int readUInt16LE(byte[] data) {
      return data[0] & 0xff | data[1] << 8 & 0xff00;
   }

   public static final int readUInt16LEAt(byte[] data, int start) {
      return data[start] & 0xff | data[start+1] << 8 & 0xff00;
   }

   public static final long readUInt64LE(byte[] data) {
      // Bytes 4–7 are cast to long before shifting because an int shift wraps at 32; the result is
      // the raw 64-bit pattern, negative when the last byte is 0x80 or more.
      return data[0] & 0xff | data[1] << 8 & 0xff00 | data[2] << 16 & 0xff0000 | data[3] << 24 & 0xff000000L | (long) data[4] << 32 & 0xff00000000L | (long) data[5] << 40 & 0xff0000000000L | (long) data[6] << 48 & 0xff000000000000L | (long) data[7] << 56 & 0xff00000000000000L;
   }

   public static final long readUInt64LEAt(byte[] data, int start) {
      return data[start] & 0xff | data[start+1] << 8 & 0xff00 | data[start+2] << 16 & 0xff0000 | data[start+3] << 24 & 0xff000000L | (long) data[start+4] << 32 & 0xff00000000L | (long) data[start+5] << 40 & 0xff0000000000L | (long) data[start+6] << 48 & 0xff000000000000L | (long) data[start+7] << 56 & 0xff00000000000000L;
   }

   public static final int readIntLE(byte[] data) {
      return (int) (data[0] & 0xff | data[1] << 8 & 0xff00 | data[2] << 16 & 0xff0000 | data[3] << 24 & 0xff000000L);
   }

   public static final int readIntLEAt(byte[] data, int start) {
      return (int) (data[start] & 0xff | data[start+1] << 8 & 0xff00 | data[start+2] << 16 & 0xff0000 | data[start+3] << 24 & 0xff000000L);
   }

   public static final short readShortLE(byte[] data) {
      // 00 80 reads as -32768, since the cast keeps 16 signed bits.
      return (short) (data[0] & 0xff | data[1] << 8 & 0xff00);
   }

   public static final short readShortLEAt(byte[] data, int start) {
      return (short) (data[start] & 0xff | data[start+1] << 8 & 0xff00);
   }

   public static final char readCharLE(byte[] data) {
      return (char) readUInt16LE(data);
   }

   public static final char readCharLEAt(byte[] data, int start) {
      return (char) readUInt16LEAt(data, start);
   }

   public static float readFloatLE(byte[] data) {
      return Float.intBitsToFloat(readIntLE(data));
   }

   public static double readDoubleLE(byte[] data) {
      return Double.longBitsToDouble(readUInt64LE(data));
   }

   public static void writeShort(short v, byte[] b) {
      putShort(v, b);
   }

   private static void putShort(short v, byte[] b) {
      if (b.length < 2) {
         throw new ArrayIndexOutOfBoundsException("Buffer too small to write short value");
      }

      b[0] = (byte) (v & 0xff);
      b[1] = (byte) ((v >> 8) & 0xff);
   }

   public static void writeInt(int v, byte[] b) {
      putInt(v, b);
   }

   private static void putInt(int v, byte[] b) {
      if (b.length < 4) {
         throw new ArrayIndexOutOfBoundsException("Buffer too small to write int value");
      }

      // Example: 0x01020304 is stored as 04 03 02 01.
      b[0] = (byte) (v & 0xff);
      b[1] = (byte) ((v >> 8) & 0xff);
      b[2] = (byte) ((v >> 16) & 0xff);
      b[3] = (byte) ((v >> 24) & 0xff);
   }

   public static void writeLong(long v, byte[] b) {
      if (b.length < 8) {
         throw new ArrayIndexOutOfBoundsException("Buffer too small to write long value");
      }

      b[0] = (byte) (v & 0xff);
      b[1] = (byte) ((v >> 8) & 0xff);
      b[2] = (byte) ((v >> 16) & 0xff);
      b[3] = (byte) ((v >> 24) & 0xff);
      b[4] = (byte) ((v >> 32) & 0xff);
      b[5] = (byte) ((v >> 40) & 0xff);
      b[6] = (byte) ((v >> 48) & 0xff);
      b[7] = (byte) ((v >> 56) & 0xff);
   }

   public static void writeChar(char v, byte[] b) {
      writeShort((short) v, b);
   }

   public static void writeFloat(float v, byte[] b) {
      // Raw bits keep NaN payloads, so readFloatLE returns the same bit pattern.
      writeInt(Float.floatToRawIntBits(v), b);
   }

   public static void writeDouble(double v, byte[] b) {
      writeLong(Double.doubleToRawLongBits(v), b);
   }
}
