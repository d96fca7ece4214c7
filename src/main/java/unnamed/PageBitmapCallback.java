/*
 * Completes a thumbnail once the bitmap that PreviewPageAdapter.getView requested from its
 * BitmapLoader arrives. It shows the bitmap in the adapter's current colour mode, and for the
 * selected page it reports a click so that the page's picture reaches the page listener.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syveza.printPreview.ui.PreviewPageThumbView;
import com.syveza.printPreview.ui.PrintPreviewImage;

final class PageBitmapCallback implements BitmapCallback{
    final PreviewPageAdapter adapter;
    final PreviewPageThumbView thumbView;
    final PrintPreviewImage image;
    
    PageBitmapCallback(final PreviewPageAdapter adapter, final PreviewPageThumbView thumbView, final PrintPreviewImage info) {
        this.adapter = adapter;
        this.thumbView = thumbView;
        this.image = info;
    }
    
    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        this.thumbView.setPageBitmap(bitmap);
        this.thumbView.setColorMode(this.adapter.colorMode);
        if (this.image.firstPage) {
            this.adapter.onThumbnailClicked(this.thumbView);
        }
        // Refreshes the list afterwards so the row is drawn again with its loaded bitmap.
        this.adapter.notifyDataSetChanged();
    }
}
