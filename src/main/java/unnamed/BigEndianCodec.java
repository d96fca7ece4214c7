/*
 * Static readers and writers for big-endian numbers in byte arrays, with the first byte most
 * significant; the ByteHelper statics come along by inheritance. Readers index the array directly
 * and return an unsigned value widened to int or long, or the same bits as a signed type, char,
 * float or double. Writers check the array length first, throwing ArrayIndexOutOfBoundsException
 * before changing anything.
 */
package unnamed;

public final class BigEndianCodec extends ByteHelper {

   public static final long readUInt32BE(byte[] data) {
      // Masking with 0xff000000L widens to long so a high byte of 0x80 or more stays positive: FF
      // FF FF FF reads as 4294967295 here but as -1 from readIntBE.
      return data[0] << 24 & 0xff000000L | data[1] << 16 & 0xff0000 | data[2] << 8 & 0xff00 | data[3] & 0xff;
   }

   public static final long readUInt32BEAt(byte[] data, int start) {
      // Reads indices start to start+3; an array too short for that throws
      // ArrayIndexOutOfBoundsException.
      return data[start] << 24 & 0xff000000L | data[start + 1] << 16 & 0xff0000 | data[start + 2] << 8 & 0xff00 | data[start + 3] & 0xff;
   }

   public static final int readUInt16BE(byte[] data) {
      return data[0] << 8 & 0xff00 | data[1] & 0xff;
   }

   public static final int readUInt16BEAt(byte[] data, int start) {
      return data[start] << 8 & 0xff00 | data[start + 1] & 0xff;
   }

   public static final long readUInt64BE(byte[] data) {
      // The upper four bytes are cast to long before shifting, since an int shift by 32 or more
      // wraps; a first byte of 0x80 or more gives a negative long.
      return (long) data[0] << 56 & 0xff00000000000000L | (long) data[1] << 48 & 0xff000000000000L | (long) data[2] << 40 & 0xff0000000000L | (long) data[3] << 32 & 0xff00000000L | data[4] << 24 & 0xff000000L | data[5] << 16 & 0xff0000 | data[6] << 8 & 0xff00 | data[7] & 0xff;
   }

   public static final long readUInt64BEAt(byte[] data, int start) {
      return (long) data[start] << 56 & 0xff00000000000000L | (long) data[start + 1] << 48 & 0xff000000000000L | (long) data[start + 2] << 40 & 0xff0000000000L | (long) data[start + 3] << 32 & 0xff00000000L | data[start + 4] << 24 & 0xff000000L | data[start + 5] << 16 & 0xff0000 | data[start + 6] << 8 & 0xff00 | data[start + 7] & 0xff;
   }

   public static final int readIntBE(byte[] data) {
      return (int) (data[0] << 24 & 0xff000000L | data[1] << 16 & 0xff0000 | data[2] << 8 & 0xff00 | data[3] & 0xff);
   }

   public static final int readIntBEAt(byte[] data, int start) {
      return (int) (data[start] << 24 & 0xff000000L | data[start + 1] << 16 & 0xff0000 | data[start + 2] << 8 & 0xff00 | data[start + 3] & 0xff);
   }

   public static final short readShortBE(byte[] data) {
      // The cast keeps 16 signed bits: FF FE reads as -2.
      return (short) (data[0] << 8 & 0xff00 | data[1] & 0xff);
   }

   public static final short readShortBEAt(byte[] data, int start) {
      return (short) (data[start] << 8 & 0xff00 | data[start + 1] & 0xff);
   }

   public static final char readCharBE(byte[] data) {
      return (char) readUInt16BE(data);
   }

   public static final char readCharBEAt(byte[] data, int start) {
      return (char) readUInt16BEAt(data, start);
   }

   public static float readFloatBE(byte[] data) {
      return Float.intBitsToFloat(readIntBE(data));
   }

   public static double readDoubleBE(byte[] data) {
      return Double.longBitsToDouble(readUInt64BE(data));
   }

   public static void writeShort(short v, byte[] b) {
      putShort(v, b);
   }

   private static void putShort(short v, byte[] b) {
      if (b.length < 2) {
         throw new ArrayIndexOutOfBoundsException("Buffer too small to write short value");
      }

      b[1] = (byte) (v & 0xff);
      b[0] = (byte) ((v >> 8) & 0xff);
   }

   public static void writeInt(int v, byte[] b) {
      putInt(v, b, 0);
   }

   /**
    * Writes v into indices off to off+3: 0x01020304 at offset 2 puts 01 02 03 04 at indices 2 to
    * 5.
    */
   public static void putInt(int v, byte[] b, int off) {
      if (b.length < off + 4) {
         throw new ArrayIndexOutOfBoundsException("Buffer too small to write int value");
      }

      b[off + 3] = (byte) (v & 0xff);
      b[off + 2] = (byte) ((v >> 8) & 0xff);
      b[off + 1] = (byte) ((v >> 16) & 0xff);
      b[off] = (byte) ((v >> 24) & 0xff);
   }

   public static void writeLong(long v, byte[] b) {
      if (b.length < 8) {
         throw new ArrayIndexOutOfBoundsException("Buffer too small to write long value");
      }

      b[7] = (byte) (v & 0xff);
      b[6] = (byte) ((v >> 8) & 0xff);
      b[5] = (byte) ((v >> 16) & 0xff);
      b[4] = (byte) ((v >> 24) & 0xff);
      b[3] = (byte) ((v >> 32) & 0xff);
      b[2] = (byte) ((v >> 40) & 0xff);
      b[1] = (byte) ((v >> 48) & 0xff);
      b[0] = (byte) ((v >> 56) & 0xff);
   }

   public static void writeChar(char v, byte[] b) {
      writeShort((short) v, b);
   }

   public static void writeFloat(float v, byte[] b) {
      // Raw bits keep NaN payloads unchanged instead of collapsing them to one NaN.
      writeInt(Float.floatToRawIntBits(v), b);
   }

   public static void writeDouble(double v, byte[] b) {
      writeLong(Double.doubleToRawLongBits(v), b);
   }
}
