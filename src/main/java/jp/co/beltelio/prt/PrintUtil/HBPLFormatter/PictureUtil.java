/*
 * Draws a SuperPicture into horizontal strip bitmaps and hands each strip to a subclass.
 * Rasterizer first works out a source rectangle in picture units and a destination rectangle in
 * output pixels. rasterize then draws the whole picture into one strip bitmap after another,
 * shifting it up by the strip height each pass, and calls output per strip until the output height
 * is covered. allocateBitmap halves the strip height after each OutOfMemoryError; allocateBuffer
 * and releaseBuffer are hooks around each allocation and the end of the run. Rasterizer2 fills
 * those hooks with an int pixel array and passes rows or whole strips to its own output.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

// PictureをBitmapに変換
public class PictureUtil extends GraphicsUtil {

	private static final String TAG = "PrintUtil.PictureUtil";

	// SuperPicture → Bitmap
	public static abstract class Rasterizer {
		
		// SuperPictureを描画
		
		protected SuperPicture _picture;
		protected int _outputWidth;
		protected int _outputHeight;
		protected Bitmap.Config _bitmapConfig;
		protected CGRect _srcRect;
		protected CGRect _dstRect;
		
		public Rasterizer(SuperPicture picture, int outputWidth, int outputHeight, Bitmap.Config bitmapConfig) {
			_picture = picture;
			_outputWidth = outputWidth;
			_outputHeight = outputHeight;
			_bitmapConfig = bitmapConfig;
		}
		
		public Rasterizer(SuperPicture picture, int outputWidth, int outputHeight, Bitmap.Config bitmapConfig, CGRect srcRect, CGRect dstRect) {
			this(picture, outputWidth, outputHeight, bitmapConfig);
			_srcRect = new CGRect(srcRect);
			_dstRect = new CGRect(dstRect);
		}
		
		/**
		 * The picture size is read as points at 72 per inch, so scale is dpi / 72; for a 612 x 792
		 * picture at 300 dpi, scale is about 4.1667 and the image is 2550 x 3300 pixels.
		 */
		public Rasterizer(SuperPicture picture, int outputWidth, int outputHeight, Bitmap.Config bitmapConfig, float dpi, float marginLeft, float marginTop) {
			this(picture, outputWidth, outputHeight, bitmapConfig);
			float pictureWidth = picture.getWidth();
			float pictureHeight = picture.getHeight();
			float scale = dpi / 72.0f;
			float imageWidth = pictureWidth * scale;
			float imageHeight = scale * pictureHeight;
			// An output size of zero is replaced by the rounded image size; the margins are not
			// added to it.
			if (_outputWidth == 0) _outputWidth = Math.round(imageWidth);
			if (_outputHeight == 0) _outputHeight = Math.round(imageHeight);
			_srcRect = CGRect.Make(0, 0, pictureWidth, pictureHeight);
			_dstRect = CGRect.Make(marginLeft, marginTop, imageWidth, imageHeight);
		}
		
		public int getOutputWidth() {
			return _outputWidth;
		}
		
		public int getOutputHeight() {
			return _outputHeight;
		}
		
		public Bitmap.Config getBitmapConfig() {
			return _bitmapConfig;
		}
		
		public CGRect getSrcRect() {
			return _srcRect;
		}
		
		/**
		 * Hook run each time rasterize gets a new strip bitmap, before anything is drawn into it.
		 */
		protected void bitmapChanged(Bitmap bitmap) {
		}
		
		/**
		 * Hook run by allocateBitmap right after the bitmap is created, with the same size and
		 * config; an OutOfMemoryError thrown here counts as a failed attempt at that height.
		 */
		public void allocateBuffer(int width, int height, Bitmap.Config config) {
		}
		
		public void releaseBuffer() {
		}
		
		/**
		 * Receives each drawn strip; returning false stops rasterize, which then returns false.
		 */
		protected abstract boolean output(Bitmap bitmap);
		
		//! オーバーライド可能
		public boolean rasterize(Progress progress) {
			// The result is true only when strips covering the full output height were drawn and
			// accepted; cancellation, a failed allocation or output returning false all end the
			// loop early.
			boolean ret = false;
			Bitmap bitmap = null;
			// extract image rect
			CGRect r = _srcRect;
			// calc scale
			float scalex = _dstRect.size.width / r.size.width;
			// Per-axis factor from source units to destination pixels; a source width of 612 drawn
			// 2550 wide gives about 4.1667.
			float scaley = _dstRect.size.height / r.size.height;
			// calc translate for picture.draw(canvas)
			CGRect dr = CGRect.Make(-r.origin.x*scalex, -r.origin.y*scaley, _picture.getWidth()*scalex, _picture.getHeight()*scaley);
			// dr's origin places the source rectangle's top-left corner at the destination origin;
			// its y is lowered by each strip's height so the next pass shows the next band of
			// rows.
			try {
				// bitmap hight
				int bitmapHeight = _outputHeight + 1;
				int y = 0;
				for (; y < _outputHeight; ) {
					// cancel ?
					if (progress != null) {
						if (progress.isCancelled()) break;
						if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "progress=" + ((float)y / _outputHeight));
						progress.setProgress((float)y / _outputHeight);
					}
					// bitmap alloc & release
					int h = _outputHeight - y;
					// A new bitmap is made only when the current strip is taller than the rows
					// left. For a height of 1001 where 1001 rows fail and 500 succeed, the strips
					// are 500, 500 and then a fresh 1-row strip.
					if (bitmapHeight > h) {
						bitmap = releaseBitmap(bitmap);
						bitmap = allocateBitmap(_outputWidth, h, _bitmapConfig);
						if (bitmap == null) break;
						bitmapHeight = bitmap.getHeight();
						bitmapChanged(bitmap);
						if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i(TAG, "PictureToBitmap.convert: bitmap allocated. " + Util.vecStr(bitmap.getWidth(), bitmap.getHeight()));
					}
					// draw canvas
					Canvas c = new Canvas(bitmap);
					// The strip is reused across passes, so it is filled white each time;
					// otherwise pixels from the previous band would stay where the picture draws
					// nothing.
					c.drawARGB(255, 255, 255, 255);
					// The order matters: the margin and the band offset are applied in pixels, and
					// the scale is applied last so that only the picture's own coordinates are
					// scaled.
					c.translate(_dstRect.origin.x, _dstRect.origin.y);
					c.translate(dr.origin.x, dr.origin.y);
					c.scale(scalex, scaley);
					_picture.draw(c);
					if (!output(bitmap)) break;
					dr.origin.y -= bitmapHeight;
					y += bitmapHeight;
				}
				ret = (y >= _outputHeight);
			} finally {
				// Runs even if drawing or output throws, so the strip and the subclass buffer are
				// always freed.
				bitmap = releaseBitmap(bitmap);
				releaseBuffer();
			}
			// Progress is set to 1.0 only when the whole height was produced.
			if (ret && progress != null) progress.setProgress(1.0f);
			return ret;
		}
		
		/**
		 * Tries the requested height, then halves it with integer division after each
		 * OutOfMemoryError (3300, 1650, 825, 412, ...) down to 1 row. Any other Throwable stops at
		 * once. Returns null if no height fit.
		 */
		protected Bitmap allocateBitmap(int width, int height, Bitmap.Config config) {
			Bitmap bitmap = null;
			for (int h = height; h > 0; h /= 2) {
				System.gc();
				bitmap = null;
				try {
					bitmap = Bitmap.createBitmap(width, h, config);
					allocateBuffer(width, h, config);
					break;
				} catch (OutOfMemoryError e) {
					// If createBitmap succeeded but allocateBuffer ran out of memory, this
					// recycles that bitmap before the smaller attempt.
					bitmap = releaseBitmap(bitmap);
					if (h == 1) {
						if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.e(TAG, "allocateBuffer(" + width + "," + h + ") failed. " + e);
						break;
					} else {
						if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.w(TAG, "allocateBuffer(" + width + "," + h + ") failed. retry. " + e);
						// Clears any buffer state before retrying at half the height.
						releaseBuffer();
					}
				} catch (Throwable t) {
					if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.e(TAG, "allocateBuffer(" + width + "," + h + ") failed. " + t);
					break;
				}			
			}
			if (bitmap == null) {
				Log.e(TAG, "allocateBuffer failed.");
			}
			return bitmap;
		}
		
		/**
		 * Returns null so that callers can recycle and clear their reference in one assignment.
		 */
		protected Bitmap releaseBitmap(Bitmap bitmap) {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
			return bitmap;
		}
		
	}

	/**
	 * Holds one reused pixel array, sized by allocateBuffer for either a single row or the whole
	 * strip.
	 */
	public static abstract class Rasterizer2 extends Rasterizer {
		
		private int[] pixels;
		/**
		 * Read both when the array is sized and when output runs, so changing it between the two
		 * leaves an array sized for the other mode.
		 */
		protected boolean lineByLine = true;
		
		public Rasterizer2(SuperPicture picture, int outputWidth, int outputHeight, Bitmap.Config bitmapConfig,
			float dpi, float marginLeft, float marginTop) {
			super(picture, outputWidth, outputHeight, bitmapConfig, dpi, marginLeft, marginTop);
		}

		public Rasterizer2(SuperPicture picture, int outputWidth, int outputHeight, Bitmap.Config bitmapConfig,
			CGRect srcRect, CGRect dstRect) {
			super(picture, outputWidth, outputHeight, bitmapConfig, srcRect, dstRect);
		}
		
		@Override
		public void allocateBuffer(int width, int height, Bitmap.Config config) {
			super.allocateBuffer(width, height, config);
			// With width 2550, this is 2550 ints in row mode and 2550 × strip height ints in strip
			// mode.
			pixels = new int[width * (lineByLine ? 1 : height)];
		}
		
		@Override
		public void releaseBuffer() {
			pixels = null;
			super.releaseBuffer();
		}
		
		@Override
		protected boolean output(Bitmap bitmap) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// In row mode, rows go out top to bottom, one output call each, and the first false
			// stops the strip.
			if (lineByLine) {
				for (int y = 0; y < height; ++y) {
					bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
					if (!output(pixels, width, 1)) return false;
				}
				return true;
			} else {
				bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
				return output(pixels, width, height);
			}
		}

		/**
		 * Gets ARGB pixel ints, as Bitmap.getPixels fills them; the same array is refilled for
		 * every later call.
		 */
		abstract protected boolean output(int[] pixels, int width, int height);
		
	}
	
}
