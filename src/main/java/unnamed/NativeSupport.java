package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * The app's native image support: PlatformImageDecoder's factory. Bitmaps the document code can't
 * decode itself (JPEG, GIF, BMP, PNG, WebP) are decoded by the platform's BitmapFactory and read
 * back as ARGB rows.
 */
public final class NativeSupport implements ReaderFactory {
   private static final NativeSupport INSTANCE = new NativeSupport();

   private NativeSupport() {
   }

   public static NativeSupport getInstance() {
      return INSTANCE;
   }

   /**
    * Null when the platform can't decode the stream.
    */
   @Override
   public RegionDecoder createReader(InputStream in) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      return bitmap != null ? new BitmapDecoder(bitmap) : null;
   }

   @Override
   public PixelConverter createPixelConverter(RegionDecoder decoder) {
      return decoder instanceof BitmapDecoder ? (BitmapDecoder) decoder : null;
   }

   /**
    * A decoded bitmap; its pixels are ARGB (RowImageDecoder.MODE_RGB).
    */
   private static final class BitmapDecoder implements RegionDecoder, PixelConverter {
      private final Bitmap bitmap;

      BitmapDecoder(Bitmap bitmap) {
         this.bitmap = bitmap;
      }

      @Override
      public int getWidth() {
         return bitmap.getWidth();
      }

      @Override
      public int getHeight() {
         return bitmap.getHeight();
      }

      @Override
      public int getBufferSize() {
         return RowImageDecoder.MODE_RGB;
      }

      /**
       * A scansize of 0 means rows of width pixels. The region is clipped to the bitmap.
       */
      @Override
      public int[] decodeRegion(int col, int row, int width, int height, int[] buffer, int offset, int scansize) {
         int w = Math.min(width, bitmap.getWidth() - col);
         int h = Math.min(height, bitmap.getHeight() - row);
         if (w > 0 && h > 0) {
            bitmap.getPixels(buffer, offset, scansize > 0 ? scansize : width, col, row, w, h);
         }
         return buffer;
      }

      /**
       * The ARGB pixel at x, y; value is not used.
       */
      @Override
      public Object convert(int x, int y, Object value) {
         return Integer.valueOf(bitmap.getPixel(x, y));
      }
   }
}
