/*
 * Passes each thumbnail click to its adapter's onThumbnailClicked, which selects that page.
 */
package unnamed;

import android.view.View;

final class ThumbnailClickListener implements View.OnClickListener{
    final PreviewPageAdapter adapter;
    
    ThumbnailClickListener(final PreviewPageAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(final View view) {
        this.adapter.onThumbnailClicked(view);
    }
}
