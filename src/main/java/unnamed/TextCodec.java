/*
 * Scrambles text reversibly with a fixed 15-character key, one byte per character. decode undoes
 * encode when each character XORed with its key character is below 128, as for ASCII text.
 */
package unnamed;

public final class TextCodec {
   // XORs each character with a repeating 15-character key and rotates it left by 3 bits into 7 bits
   public static byte[] encode(String text) {
      int length = text.length();
      byte[] result = new byte[length];
      int keyIndex = 0;

      for(int i = 0; i < length; ++i) {
         int rotated = Integer.rotateLeft(text.charAt(i) ^ "ExampleVendorCo".charAt(keyIndex), 3);
         // Folds bits 7–9 back into bits 0–2, making a 7-bit rotation: 0x41 becomes 0x0C.
         result[i] = (byte)(rotated & 0x7f | (rotated & 0x380) >> 7);
         if (++keyIndex >= 15) {
            keyIndex = 0;
         }
      }

      return result;
   }

   public static String decode(byte[] data) {
      int length = data.length;
      StringBuilder builder = new StringBuilder(length);
      int keyIndex = 0;

      for(int i = 0; i < length; ++i) {
         byte value = data[i];
         char keyChar = "ExampleVendorCo".charAt(keyIndex);
         int rotated = Integer.rotateRight(value, 3);
         // Moves the three bits rotated into the top of the int back to bits 4–6, undoing the
         // 7-bit rotation.
         builder.insert(i, (char)((rotated | (~0xffffff & rotated) >> 25 & 0x70) & 0x7f ^ keyChar));
         if (++keyIndex >= 15) {
            keyIndex = 0;
         }
      }

      return builder.toString();
   }
}
