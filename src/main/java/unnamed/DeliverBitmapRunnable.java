/*
 * Posted by the loader worker to give a freshly rendered bitmap to the request's callback on the
 * handler thread. A null callback is skipped.
 */
package unnamed;

import android.graphics.Bitmap;

final class DeliverBitmapRunnable implements Runnable {

	DeliverBitmapRunnable(LoaderRunnable worker, LoadRequest request, Bitmap bitmap) {
		this.worker = worker;
		this.request = request;
		this.bitmap = bitmap;
	}
	final LoaderRunnable worker;
	final LoadRequest request;
	final Bitmap bitmap;
	
	public final void run() {
		if (request.callback != null) {
			request.callback.onBitmapLoaded(bitmap);
		}
	}
	
}
