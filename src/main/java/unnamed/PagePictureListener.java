/*
 * Told when a page's Picture is ready, by page index, and when the pages are reset.
 */
package unnamed;

import android.graphics.Picture;

public interface PagePictureListener {
    void onPageReady(int n, Picture picture, boolean b);
    
    void onPagesReset();
}
