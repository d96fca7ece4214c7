/*
 * Keeps a HorizontalListView in step with its adapter: a data change calls markRestoreScroll and
 * an invalidation calls resetView, and each is followed by a redraw and a new layout pass.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syveza.printPreview.ui.HorizontalListView;

public final class ListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    public ListViewDataObserver(final HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        final HorizontalListView listView = this.listView;
        // Holds the list view's monitor, the same lock ListViewGestureListener takes when it
        // changes scrollX.
        synchronized (listView) {
            HorizontalListView.markRestoreScroll(this.listView);
        }

        this.listView.setEmptyView(this.listView.getEmptyView());
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        HorizontalListView.resetView(this.listView);
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
