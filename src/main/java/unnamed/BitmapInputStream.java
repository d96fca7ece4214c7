/*
 * Pixel stream backed by an already decoded bitmap: fillRow copies one row of pixels per call, and
 * close frees the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapInputStream extends PixelStream {
    BitmapInputStream(final BitmapDecoder owner, Bitmap bitmap1, int width,
                      int height, int sampleSize, boolean firstFlag, boolean secondFlag) {
        super(width, height, sampleSize, firstFlag, secondFlag);

        decoder = owner;
        bitmap = bitmap1;
    }

    @Override
    public final void close() {
        if (bitmap != null) {
            // recycle releases the bitmap's pixel memory. Nulling the field makes a second close
            // do nothing, and fillRow must not be called after close.
            bitmap.recycle();
            bitmap = null;
        }

        // Also drops the inherited row buffer.
        rowPixels = null;
    }

    @Override
    public final void fillRow(int pixels[], int stride, int row,
                              int width) {
        // Copies width pixels of the given row, starting at column 0, into the front of pixels.
        // Since only one row is read, stride affects nothing beyond that row.
        bitmap.getPixels(pixels, 0, stride, 0, row, width, 1);
    }

    final BitmapDecoder decoder;
    private Bitmap bitmap;
}
