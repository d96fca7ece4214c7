/*
 * Builds 32 by 32 RGB tiles for fill patterns from a mask table. Set bits take the given colour
 * and clear bits take 255,255,255, at 3 bytes per pixel, so a tile is 32 × 32 × 3 = 3072 bytes.
 * Each row reads one 32-bit mask word, highest bit first, and patternIndex selects a block of 32
 * words.
 */
package unnamed;

public final class PatternBitmapProvider implements BitmapProvider {
  private final PatternTileWriter bits = new PatternTileWriter();

  public final int getTileSize() {
    return 32;
  }

  public final byte[] getTileBytes(int colorValue, int patternIndex) {
    int[] pattern;
    int wordIndex;

    byte[] output = new byte[3072];

    float[] rgb = ColorConverter.toRgbFloats(colorValue);

    byte[] color = new byte[3];
    for (int channel = 0; channel < rgb.length; channel++) {
      color[channel] = (byte) (rgb[channel] * 255);
    }
    byte[] opposite = new byte[]{(byte) 255, (byte) 255, (byte) 255};

    pattern = bits.masks;
    wordIndex = patternIndex * 32 + 0;

    int row = 0;
    for (int bit = 31; row != 32; row++) {
      int word = pattern[wordIndex];
      for (int column = 0; column != 32; column++) {
        boolean isSet = (1 << bit & word) == 0 ? false : true;

        byte[] pixel = isSet ? color : opposite;
        System.arraycopy(pixel, 0, output, (row << 5) * 3 + column * 3, 3);
        bit--;

        if (bit < 0) {
          wordIndex++;
          bit = 31;
          // After the last column of the last row, no further word is read, so the loop stays
          // within the block of 32 words.
          if (row != 31) {
            word = pattern[wordIndex];
          }
        }
      }
    }

    return output;
  }

  public final byte[] getMaskBytes(int colorValue) {
    return null;
  }

}
