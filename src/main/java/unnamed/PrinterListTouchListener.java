/*
 * Hides the activity's search box whenever the printer list is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterListTouchListener implements android.view.View.OnTouchListener {
    final PrinterSelectionActivity activity;

    private PrinterListTouchListener(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    public PrinterListTouchListener(PrinterSelectionActivity printerselectionactivity, byte byte0) {
        this(printerselectionactivity);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Called for every touch event, including moves, so the hide runs many times in one
        // gesture.
        PrinterSelectionActivity.hideSearchBox(activity);
        // Returning false leaves the event unconsumed, so the list still scrolls and handles
        // clicks.
        return false;
    }
}
