/*
 * Wraps a pixel array with a start offset and reads or copies pixels relative to it.
 */
package unnamed;

public final class ScanLine {
   int offset;
   int[] pixels;
   int width;

   ScanLine(int[] pixels, int width) {
      this.pixels = pixels;
      this.width = width;
   }

   public final int getPixel(int index) {
      // Masking with 16777215 keeps the low 24 bits and drops the top byte.
      return this.pixels[this.offset + index] & 16777215;
   }

   public final void copyTo(int[] target, int targetOffset, int count) {
      // Copies up to count pixels, limited by the space left in target and the pixels left after
      // offset.
      int length = Math.min(target.length - targetOffset, Math.min(count, this.pixels.length - this.offset));
      System.arraycopy(this.pixels, this.offset, target, targetOffset, length);
   }
}
