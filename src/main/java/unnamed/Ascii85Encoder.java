/*
 * Encodes bytes from an input stream as Ascii85 text on an output stream, one bounded chunk per
 * call. Each encode() call reads 4-byte groups and turns each into five characters from '!' to
 * 'u', or a single 'z' for four zero bytes. The characters are staged in a 512-byte buffer that is
 * flushed when full, and the call stops once its output nears 8192 bytes. A group that has been
 * read but not yet encoded stays in group and bytesCount for the next call. finish() comes last:
 * it writes any 1–3 leftover bytes as a shortened group, then the end marker. Both methods return
 * the bytes written by that call, or -1 after logging an IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Ascii85Encoder {
   private static final byte[] ZERO_GROUP = new byte[]{(byte)'!', (byte)'!', (byte)'!', (byte)'!', (byte)'!'};
   private static final byte[] END_MARKER = new byte[]{(byte)'~', (byte)'>'};
   private final InputStream input;
   private final OutputStream output;
   /**
    * Per-call output cap checked by encode(); since a group adds at most five characters, one call
    * writes no more than 8191 bytes.
    */
   private final int maxOutput = 8192;
   /**
    * Bytes flushed to output during the current call; reset by encode() and finish() and returned
    * by them.
    */
   private int written = 0;
   private final boolean compressZeros = true;
   private final byte[] buffer = new byte[512];
   private int bufferPos = 0;
   private final byte[] group = new byte[4];
   /**
    * Bytes held in group between calls: 4 means a full group deferred by the cap, 1–3 a short
    * read, and 0 or -1 (end of stream) nothing pending.
    */
   private int bytesCount = 0;

   public Ascii85Encoder(InputStream input, OutputStream output) {
      this.input = input;
      this.output = output;
   }

   public final int encode() {
      try {
         written = 0;
         this.bufferPos = 0;
         // A full group left over when the previous call hit the cap is encoded first, so input
         // order is kept.
         if (bytesCount == 4) {
            encodeGroup();
            bytesCount = 0;
         } else if (bytesCount > 0) {
            int count;
            byte[] pending = new byte[4];
            // Tops up a short group; asking only for the missing bytes keeps the group at four or
            // fewer.
            if ((count = input.read(pending, 0, 4 - bytesCount)) > 0) {
               System.arraycopy(pending, 0, group, bytesCount, count);
               bytesCount += count;
            }

            if (bytesCount >= 4) {
               encodeGroup();
               bytesCount = 0;
            } else {
               // Still short, so the stream ended or returned few bytes; emit what is buffered and
               // leave the group for the next call or finish().
               if (this.bufferPos > 0) {
                  flushBuffer();
               }
               return written;
            }
         }

         // A read shorter than four bytes ends the loop even mid-stream; its bytes are kept
         // through bytesCount and completed later.
         int read = input.read(group, 0, 4);

         // stop before the output of this call could exceed the limit
         while(read == 4 && written + bufferPos < maxOutput - 5) {
            encodeGroup();
            read = input.read(group, 0, 4);
         }

         // At end of stream this becomes -1, which both encode() and finish() treat as nothing
         // pending.
         bytesCount = read;
         if (this.bufferPos > 0) {
            flushBuffer();
         }
      } catch (IOException e) {
         ApplicationLog.logException(e);
         return -1;
      }

      return written;
   }

   public final int finish() {
      written = 0;

      try {
         if (bytesCount > 0) {
            int index;
            for(index = bytesCount; index < 4; ++index) {
               group[index] = 0;
            }

            // The group is zero-padded and bytesCount+1 characters are kept, the usual shortened
            // tail: two leftover bytes give three characters.
            this.encodePartial(bytesCount + 1);
         }

         writeEndMarker();
         if (bufferPos > 0) {
            flushBuffer();
         }
      } catch (IOException e) {
         ApplicationLog.logException(e);
         return -1;
      }

      return written;
   }

   // Writes value / 85^4 as one digit by shift-and-subtract division and returns the remainder
   private long writeFirstDigit(long value) throws IOException {
      char bit = 64;
      int digit = 0;
      // 85^4 times 64, halved seven times alongside the bit mask, so the bits build a quotient of
      // 0–84 and the remainder ends below 85^4, small enough for the int casts that follow.
      // Example: value 1 gives digit 0 and remainder 1.
      long divisor = 3340840000L;

      do {
         if (value >= divisor) {
            value -= divisor;
            digit = (char)(digit | bit);
         }

         divisor >>= 1;
         bit >>= 1;
      } while (bit > 0);

      // Adding 33 maps digits 0–84 onto '!' through 'u'.
      digit += 33;
      this.buffer[this.bufferPos++] = (byte)digit;
      if (this.bufferPos == 512) {
         flushBuffer();
      }

      return value;
   }

   // Writes value / divisor as one digit and returns the remainder
   private int writeDigit(int value, int divisor) throws IOException {
      if (value >= 0 && divisor >= 0) {
         // Starting at 64 times the divisor lets seven halvings build a 7-bit quotient; for 614125
         // (85^3) that is 39,304,000, still within int range.
         divisor <<= 6;
         char bit = 64;
         int digit = 0;

         do {
            if (value >= divisor) {
               value -= divisor;
               digit = (char)(digit | bit);
            }

            bit >>= 1;
            divisor >>= 1;
         } while (bit > 0);

         digit += 33;
         this.buffer[this.bufferPos++] = (byte)digit;
         if (this.bufferPos == 512) {
            flushBuffer();
         }

         return value;
      } else {
         throw new IllegalArgumentException("Number or divisor < 0");
      }
   }

   private long groupValue() {
      long value = 0L;

      for(int index = 0; index < 4; ++index) {
         value = (value << 8) + (long)(this.group[index] & 255);
      }

      return value;
   }

   private void encodeGroup() throws IOException {
      long value = 0L;

      for(int index = 0; index < 4; ++index) {
         // The first byte is the most significant. Example: bytes 00 00 00 55 give 85, written as
         // digits 0,0,0,1,0, that is "!!!\"!".
         value = (value << 8) + (long)(this.group[index] & 255);
      }

      if (value != 0L) {
         int remainder = (int)this.writeFirstDigit(value);
         remainder = this.writeDigit(remainder, 614125);
         remainder = this.writeDigit(remainder, 7225);
         remainder = this.writeDigit(remainder, 85);
         // The final remainder is already below 85, so it is written directly.
         this.buffer[this.bufferPos++] = (byte)(remainder + 33);
         if (this.bufferPos == 512) {
            flushBuffer();
         }
      } else if (this.compressZeros) {
         // 'z' stands for a group of four zero bytes
         this.buffer[this.bufferPos++] = (byte)122;
         if (this.bufferPos == 512) {
            flushBuffer();
         }
      } else {
         writeBytes(ZERO_GROUP);
      }

   }

   // Writes the first digits of the current group, as many as given
   private void encodePartial(int digits) throws IOException {
      // Each step divides by the next lower power of 85, so digits says how many of the padded
      // group's five characters are kept.
      long value = this.groupValue();
      int remainder = 0;
      if (digits > 0) {
         remainder = (int)this.writeFirstDigit(value);
         --digits;
      }

      if (digits > 0) {
         remainder = this.writeDigit(remainder, 614125);
         --digits;
      }

      if (digits > 0) {
         remainder = this.writeDigit(remainder, 7225);
         --digits;
      }

      if (digits > 0) {
         remainder = this.writeDigit(remainder, 85);
         --digits;
      }

      if (digits > 0) {
         this.writeByte((byte)(remainder + 33));
      }

   }

   private void writeEndMarker() throws IOException {
      this.writeBytes(END_MARKER);
   }

   private void writeBytes(byte[] bytes) throws IOException {
      for(int index = 0; index < bytes.length; ++index) {
         this.buffer[this.bufferPos++] = bytes[index];
         if (this.bufferPos == 512) {
            flushBuffer();
         }
      }

   }

   private void writeByte(byte value) throws IOException {
      this.buffer[this.bufferPos++] = value;
      if (this.bufferPos == 512) {
         flushBuffer();
      }

   }

   private void flushBuffer() throws IOException {
      // written counts only flushed bytes, so encode() and finish() flush before returning to make
      // their count complete.
      this.output.write(this.buffer, 0, this.bufferPos);
      this.written += this.bufferPos;
      this.bufferPos = 0;
   }
}
