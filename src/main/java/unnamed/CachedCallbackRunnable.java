/*
 * Runs on the loader's handler and gives the request's callback the bitmap now cached under its
 * key. A null callback is skipped.
 */
package unnamed;

import android.graphics.Bitmap;

final class CachedCallbackRunnable implements Runnable {

	CachedCallbackRunnable(LoaderRunnable worker, LoadRequest request) {
		this.worker = worker;
		this.request = request;
	}
	
	final LoaderRunnable worker;
	final LoadRequest request;
	
	public final void run() {
		if (request.callback != null) {
			request.callback.onBitmapLoaded(
					(Bitmap) worker.loader.bitmapCache.get(request.key));
		}
	}
}
