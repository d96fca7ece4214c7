/*
 * Holds a 4 by 5 color matrix as 20 floats and applies it to single pixels. Its rows give red,
 * green, blue and alpha output, and its columns weight red, green, blue and alpha plus a constant
 * offset.
 */
package unnamed;

public final class ColorMatrix2 {
   public static final float[] identityMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
   private final float[] values = new float[20];

   public ColorMatrix2(float[] matrix) {
      if(matrix != null) {
         // Copies exactly 20 values; a null matrix yields the identity.
         System.arraycopy(matrix, 0, this.values, 0, this.values.length);
      } else {
         System.arraycopy(identityMatrix, 0, this.values, 0, this.values.length);
      }

   }

   public ColorMatrix2(ColorMatrix2 other) {
      this(other != null?other.getArray():null);
   }

   public final float[] getArray() {
      // Returns the internal array itself, so writes through it change this matrix.
      return this.values;
   }

   // Pixel is alpha, red, green, blue; matrix rows are red, green, blue, alpha
   public final void transformPixel(int[] pixel) {
      float alpha = pixel[0];
      float red = pixel[1];
      float green = pixel[2];
      float blue = pixel[3];
      // All four inputs are read before any is overwritten. Results wrap rather than clamp: a
      // computed 256 becomes 0 and -1 becomes 255.
      pixel[0] = Math.round(this.values[15] * red + this.values[16] * green + this.values[17] * blue + this.values[18] * alpha + this.values[19]) & 255;
      pixel[1] = Math.round(this.values[0] * red + this.values[1] * green + this.values[2] * blue + this.values[3] * alpha + this.values[4]) & 255;
      pixel[2] = Math.round(this.values[5] * red + this.values[6] * green + this.values[7] * blue + this.values[8] * alpha + this.values[9]) & 255;
      pixel[3] = Math.round(this.values[10] * red + this.values[11] * green + this.values[12] * blue + this.values[13] * alpha + this.values[14]) & 255;
   }

   public final boolean isIdentity() {
      boolean identity = true;

      for(int index = 0; index < 20; ++index) {
         // The float comparison is exact, so a value such as 0.9999999 in place of 1 counts as
         // non-identity.
         if(this.values[index] != identityMatrix[index]) {
            identity = false;
            break;
         }
      }

      return identity;
   }

   public final boolean hasAlphaTransform() {
      // Checks the alpha row's red, green, blue and offset terms. values[18], alpha's own weight,
      // is not checked, so a matrix that only scales alpha returns false.
      return this.values[15] != 0.0F || this.values[16] != 0.0F || this.values[17] != 0.0F || this.values[19] != 0.0F;
   }
}
