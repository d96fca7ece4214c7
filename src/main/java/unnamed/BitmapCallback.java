/*
 * Receives the bitmap once an asynchronous thumbnail load has produced it.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
		public void onBitmapLoaded(Bitmap bitmap);
}
