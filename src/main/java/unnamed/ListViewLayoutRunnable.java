/*
 * Runnable that asks its HorizontalListView for a new layout pass each time it runs.
 */
package unnamed;

import com.syveza.printPreview.ui.HorizontalListView;

public final class ListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    public ListViewLayoutRunnable(final HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        this.listView.requestLayout();
    }
}
