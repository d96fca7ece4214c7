package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;

/**
 * Renders a Picture into a bitmap scaled to fit given bounds. The bitmap is built on first request
 * and kept until the scale changes.
 */
public class PictureScaler {

	private final Picture picture;
	private float scale = 1.0f;
	private Bitmap bitmap = null;
	
	public PictureScaler(Picture picture) {
		this.picture = picture;
	}
	
	private void clearBitmap() {
		if ( bitmap != null ) {
			bitmap = null;
		}
	}
	
	/**
	 * Dropping the cached bitmap makes the next getBitmap redraw at the new scale.
	 */
	private void setScale(float scale) {
		clearBitmap();
		this.scale = scale;
	}
	
	public final void setScaleWithBounds(int width, int height) {
		if ( width <= 0 || height <= 0 ) {
			if ( ApplicationLog.isDebugEnabled() )
				ApplicationLog.debug(String.format("Ignoring setScaleWithBounds for size (%dx%d)", width, height));
			
			return;
		}
		
		float scale = calcScale(width, height, picture.getWidth(), picture.getHeight());
		// The negated comparison also rejects NaN, which fails every comparison.
		if ( scale == this.scale || !(scale > 0) ) {
			// no need
			ApplicationLog.debug(String.format("Ignoring calced scale (%f) because it is zero or not changed", scale));
			return;
		}
		
		setScale(scale);
	}
	
	public final Bitmap getBitmap() {
		synchronized (this) {
			if ( bitmap == null ) {
				// we have no cache: create bitmap now and return it
				int w = (int)((float) picture.getWidth() * scale);
				int h = (int)((float) picture.getHeight() * scale);
				
				if(ApplicationLog.isVerboseEnabled())
					ApplicationLog.verbose(String.format(
						"Creating bitmap (%dx%d) from orignal size of (%dx%d) using scale %f",
						w, h, picture.getWidth(), picture.getHeight(), scale
					));
				
				// A side that truncates to zero cannot back a bitmap, so a fixed 300x550 white
				// bitmap is used instead.
				if (w != 0 && h != 0) {				
					bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
				} else {
					if(ApplicationLog.isWarnEnabled())
						ApplicationLog.warn("scaled width or height is zero! Creating an A4 image");
					
					// not possible to create bitmap
					// for example, scaled to zero
					bitmap = Bitmap.createBitmap(300,550, Bitmap.Config.ARGB_8888);
					bitmap.eraseColor(Color.WHITE);
				}
				
				drawPicture(new Canvas(bitmap));
			}

			return bitmap;
		}
	}
	
	private void drawPicture(Canvas canvas) {
		synchronized (this) {
			canvas.save();
			if ( scale > 0 )
				canvas.scale(scale, scale);
			picture.draw(canvas);
			// Restore only when a save sits above the base level.
			if ( canvas.getSaveCount() > 1 )
				canvas.restore();
		}
	}

	/**
	 * Returns the factor that fits a pw x ph picture inside vw x vh at its aspect ratio, scaling
	 * by the tighter side. Example: bounds 200x200 and picture 600x800 give ratios 1 and 0.75, so
	 * the height decides: 200/800 = 0.25.
	 */
	private static float calcScale(int vw, int vh, int pw, int ph) {
		float scale = 1.0f;
		int w = vw;
		int h = vh;
		
		if (w == h && h == 0) {
			return 1.0f;
		}
		
		// view height or with are zero
		if ( w == 0 || h == 0 ) {
			if ( w == 0 && h == 0 )
				return 1.0f;
			else if ( w == 0 )
				return (float) h / (float) ph;
			else
				return (float) w / (float) pw;
		}
		
		// width and height actually _set_ (non-zero)
		float windowRatio		= w / (float) h;
		float pageRatio		= pw / (float) ph;
		
		if ( windowRatio > 1 ) {
			// window is landscape
			if ( pageRatio > windowRatio ) {
				// page is even more landscape
				// scale to fit window width
				scale = (float) w / (float) pw;
			} else {
				// fit to window height
				scale = (float) h / (float) ph;
			}
		} else if ( windowRatio == 1.0 ) {
			if ( pageRatio > 1.0 ) {
				// scale width
				scale = (float) w / (float) pw;
			} else {
				// scale to height
				scale = (float) h / (float) ph;
			}
		} else {
			// window is portrait
			if ( pageRatio > windowRatio ) {
				// page is more landscape than current window
				// -> scale to window width
				scale = (float) w / (float) pw;
			} else {
				// page is portrait
				// -> fit to window height
				scale = (float) h / (float) ph;
			}
		}
		
		return scale;
	}
	
}
