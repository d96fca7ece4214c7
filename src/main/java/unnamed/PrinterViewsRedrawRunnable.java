/*
 * Asks the activity to redraw its printer views, running on the handler's thread after onRefresh.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterViewsRedrawRunnable implements Runnable {
    final PrinterListEventHandler owner;

    PrinterViewsRedrawRunnable(PrinterListEventHandler printereventhandler) {
        owner = printereventhandler;

    }

    @Override
    public final void run() {
        PrinterSelectionActivity.redrawViews(owner.activity);
    }
}
