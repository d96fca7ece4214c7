/*
 * One queued thumbnail request: the cache key, the image to render and the callback to notify.
 */
package unnamed;

import com.syveza.printPreview.SkiaImage;

final class LoadRequest {
	Integer key;
	BitmapCallback callback;
	SkiaImage skiaImage;

	LoadRequest(BitmapLoader parent) {
		this.loader = parent;
	}

	final BitmapLoader loader;
}
