package unnamed;

import android.graphics.Bitmap;

/**
 * The bitmap an image is decoded into before it is drawn. markDirty comes before the pixels are
 * changed: the first time, a bitmap that cannot be changed is replaced by a changeable copy.
 */
final class RenderTarget {
    Bitmap bitmap;
    private boolean dirty;

    RenderTarget(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    final void markDirty() {
        if (!dirty) {
            dirty = true;
            if (bitmap != null && !bitmap.isMutable()) {
                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                bitmap = bitmap.copy(config, true);
            }
        }
    }
}
