/*
 * Hides the activity's search box as soon as the user starts dragging the printer list.
 */
package unnamed;

import android.widget.AbsListView;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterListScrollListener implements AbsListView.OnScrollListener {
    final PrinterSelectionActivity activity;

    private PrinterListScrollListener(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    public PrinterListScrollListener(PrinterSelectionActivity printerselectionactivity, byte byte0) {
        this(printerselectionactivity);
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i) {
        // 1 is AbsListView's SCROLL_STATE_TOUCH_SCROLL, so a fling or the idle state does not hide
        // the box.
        if (i == 1)
            PrinterSelectionActivity.hideSearchBox(activity);
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k) {
    }
}
