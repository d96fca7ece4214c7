/*
 * Delivers an add failure's int to the activity's postMessage on the handler's thread.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

final class PrinterAddFailedRunnable implements Runnable {
    final PrinterAddEventHandler owner;
    /**
     * Holds the value given to onFailed, not a list position.
     */
    final int position;

    PrinterAddFailedRunnable(PrinterAddEventHandler printerupdateeventhandler, int i) {
        owner = printerupdateeventhandler;
        position = i;
    }

    @Override
    public final void run() {
        PrinterSelectionActivity.postMessage(owner.activity,position);
    }
}
