package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * The Android rendering support: the OS rasterizer (PathRasterizer) of the raster drivers and
 * of PCL XL's image fallbacks. A page is recorded into a PictureRecorder (getPathSink) and
 * replayed band by band onto an ARGB bitmap (renderTo); the printer formatters read the band's
 * rows with fillPixels. Paths a page language cannot express are rendered to pixel streams
 * through a StreamOpener.
 */
public final class AndroidRenderSupport extends RenderSupport implements PathRasterizer {
   /** Bytes one band may take; BandRenderer divides it by the row size. */
   private static final int BAND_BYTES = 4800000;

   private final StreamOpener opener = new StreamOpener();
   private Bitmap band;
   private Canvas canvas;
   private final IntDimension size = new IntDimension();
   private RenderColorMode colorMode = RenderColorMode.PASSTHROUGH;
   private boolean drawn;

   @Override
   public boolean isReady() {
      return drawn;
   }

   @Override
   public PathSink getPathSink() {
      return new PictureRecorder();
   }

   @Override
   public void setViewport(float dpi, float scaleX, RenderColorMode colorMode) {
      this.colorMode = colorMode;
   }

   /**
    * Makes the band bitmap size.width x size.height; an OutOfMemoryError reaches the caller,
    * which retries with fewer rows.
    */
   @Override
   public void setDimensions(IntDimension size) {
      if (band == null || band.getWidth() != size.width || band.getHeight() != size.height) {
         releaseBand();
         band = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
         canvas = new Canvas(band);
      }
      this.size.width = size.width;
      this.size.height = size.height;
      drawn = false;
   }

   /**
    * Clears the band to white and replays the recorded page under transform (page to band
    * pixels). In TO_GREYSCALE mode the page is drawn through a zero-saturation filter.
    */
   @Override
   public void renderTo(PathSink target, AffineMatrix transform) throws IOException {
      band.eraseColor(Color.WHITE);
      int saved = canvas.save();
      try {
         canvas.setMatrix(GraphicsUtils.toMatrix(transform));
         if (colorMode == RenderColorMode.TO_GREYSCALE) {
            ColorMatrix grey = new ColorMatrix();
            grey.setSaturation(0f);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(grey));
            canvas.saveLayer(null, paint);
         }
         drawn = ((PictureRecorder) target).drawTo(canvas);
      } finally {
         canvas.restoreToCount(saved);
      }
   }

   /**
    * Copies width pixels of band row row into pixels from index startX, as 0xAARRGGBB.
    */
   @Override
   public void fillPixels(int[] pixels, int startX, int width, int row) {
      band.getPixels(pixels, startX, width, 0, row, width, 1);
   }

   @Override
   public int getPixelCount() {
      return BAND_BYTES;
   }

   @Override
   public void reset() {
      releaseBand();
      drawn = false;
   }

   private void releaseBand() {
      if (band != null) {
         band.recycle();
         band = null;
         canvas = null;
      }
   }

   /**
    * The shading rendered at width x height, as A, R, G, B bytes per pixel.
    */
   @Override
   public byte[] readBytes(ShadingPaint data, int width, int height) {
      return CanvasRenderer.renderToBytes(data, width, height);
   }

   @Override
   public ClipBounds getPathBounds(GraphicsPath path) {
      return StreamOpener.toBitmapSpec(path);
   }

   /** The alpha byte of each pixel of the path rendered over its bounds (its mask). */
   @Override
   public InputStream openPathStream(GraphicsPath path, PrintDriver surface) {
      return opener.openPremultiplied(path, surface);
   }

   /** The path rendered on white over its bounds, as JPEG. */
   @Override
   public InputStream openOutlineStream(GraphicsPath path, PrintDriver surface) {
      return opener.openDirect(path, surface);
   }

   /** The red, green and blue bytes of each pixel of the path rendered over its bounds. */
   @Override
   public InputStream openFillStream(GraphicsPath path, PrintDriver surface) {
      return opener.openUnpremultiplied(path, surface);
   }
}
