/*
 * Mutable result of one decode: bitmap stays null on failure, and sampleSize starts at 1, meaning
 * no down-sampling.
 */
package unnamed;

import android.graphics.Bitmap;

final class DecodedBitmap {
    Bitmap bitmap = null;
    int height;
    int sampleSize = 1;
    int width;
}
