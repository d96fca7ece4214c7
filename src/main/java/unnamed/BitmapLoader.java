/*
 * Renders page thumbnails off the calling thread and caches them by an integer key. requestBitmap
 * returns a cached bitmap at once, or it queues a LoadRequest and starts or restarts a worker
 * thread. LoaderRunnable drains that shared queue, renders each picture through PictureScaler to
 * fit within 200 by 200, caches the result and posts delivery to the handler. Pictures and bitmaps
 * stay cached until clearCache empties both maps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Handler;

import com.syveza.printPreview.SkiaImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public final class BitmapLoader {
	private static final String TAG = PictureScaler.class.getCanonicalName();

	/**
	 * Keyed by the request key. The worker thread writes it, and requestBitmap and the delivery
	 * runnables read it.
	 */
	final HashMap bitmapCache = new HashMap();
	
	private final HashMap pictureCache = new HashMap();
	final ArrayList requestQueue = new ArrayList();

	/**
	 * Created with no looper argument, so it binds to the thread that constructs the loader, and
	 * posted callbacks run there.
	 */
	final Handler mHandler = new Handler();
	private final LoaderRunnable loaderRunnable = new LoaderRunnable(this);

	/**
	 * Replaced by a fresh Thread once the previous one has terminated, because a Thread can only
	 * be started once.
	 */
	private Thread loaderThread;
	
	public BitmapLoader() {
		loaderThread = new Thread(loaderRunnable);
	}
	
	/**
	 * Returns null when no picture could be loaded. For example, a 600x800 page in the 200x200
	 * bounds gets scale 200/800 = 0.25 and becomes a 150x200 bitmap.
	 */
	Bitmap renderBitmap(Integer key, SkiaImage skiaImage) {
		Bitmap bitmap = null;
		Picture picture = getPicture(key, skiaImage);
		if (picture != null) {
			PictureScaler scaler = new PictureScaler(picture);
			scaler.setScaleWithBounds(200, 200);
			bitmap = scaler.getBitmap();
		}
		return bitmap;
	}

	public final Picture getPicture(final int index, final SkiaImage skiaImage) {
		Picture picture = (Picture) pictureCache.get(new Integer(
				index));
		// A cached null counts as missing, so a failed load is tried again on the next call. With
		// a null skiaImage the result is whatever is cached, possibly null.
		if (picture == null && skiaImage != null) {
			picture = loadPicture(skiaImage);
			pictureCache.put(new Integer(index), picture);
		}
		return picture;
		
	}

	/**
	 * Returns null when the image gives no stream. The stream is closed however the load ends, and
	 * close errors are only logged.
	 */
	private static Picture loadPicture(final SkiaImage image) {
		Picture picture = null;
		InputStream is = null;
		try {
			is = image.getInputStream();
			if(is != null)
				picture = Picture.createFromStream(is);
		} finally {
			if (is != null) {
				try { is.close(); } catch ( IOException ex ) { ApplicationLog.logException(ex); }
			}
		}
		
		return picture;
	}
	
	public final Bitmap requestBitmap(Integer key, SkiaImage skiaImage, BitmapCallback callback) {

		// A key mapped to null is treated as not cached.
		if (bitmapCache.containsKey(key)
				&& bitmapCache.get(key) != null) {
			return (Bitmap) bitmapCache.get(key);
		}

		LoadRequest loadRequest = new LoadRequest(this);
		loadRequest.key = key;
		loadRequest.callback = callback;
		loadRequest.skiaImage = skiaImage;

		// Queued before the thread check, so a worker started just below finds it.
		requestQueue.add(loadRequest);

		// A worker that is still alive is left to pick the request up from the queue. Only a NEW
		// or TERMINATED thread is started here.
		if (loaderThread.getState() == Thread.State.NEW) {
			loaderThread.start();
		} else if (loaderThread.getState() == Thread.State.TERMINATED) {
			loaderThread = new Thread(loaderRunnable);
			loaderThread.start();
		}

		// Null means the bitmap will arrive later through the callback, if rendering succeeds.
		return null;
	}

	
	/**
	 * Frees all memory cached by this object.
	 */
	public final void clearCache() {
		this.bitmapCache.clear();
		this.pictureCache.clear();
	}
	
}
