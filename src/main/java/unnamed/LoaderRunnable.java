/*
 * Worker body that empties the loader's request queue, renders bitmaps that are not yet cached and
 * posts each result to the loader's handler.
 */
package unnamed;

import android.graphics.Bitmap;

final class LoaderRunnable implements Runnable {

	LoaderRunnable(BitmapLoader parent) {
		this.loader = parent;
	}
	
	final BitmapLoader loader;
	
	public final void run() {
		// Locks on this runnable, which every worker thread shares, so two threads never drain the
		// queue at once.
		synchronized (this) {
			while (loader.requestQueue.size() > 0) {
				LoadRequest loadRequest = (LoadRequest) loader.requestQueue.remove(0);
				// A key that was cached after the request was queued is answered from the cache
				// without rendering again.
				if (loader.bitmapCache.containsKey(loadRequest.key)
						&& loader.bitmapCache.get(loadRequest.key) != null) {
					// on ui thread
					loader.mHandler.post(new CachedCallbackRunnable(this, loadRequest));
					continue;
				}

				Bitmap bitmap = loader.renderBitmap(loadRequest.key,
						loadRequest.skiaImage);
				// When rendering gives null, nothing is cached and the request's callback is never
				// called.
				if (bitmap != null) {
					loader.bitmapCache.put(loadRequest.key, bitmap);
					loader.mHandler.post(new DeliverBitmapRunnable(this, loadRequest, bitmap));
				}
			}
		}

	}
	
}
