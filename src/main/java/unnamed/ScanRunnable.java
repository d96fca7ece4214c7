/*
 * Runnable that, when run, passes its stored scan callbacks to the printer manager's
 * notifyScanCallbacks on whatever thread runs it.
 */
package unnamed;

final class ScanRunnable implements Runnable {
    final PrinterManager owner;
    final ScanCallbacks listener;

    ScanRunnable(PrinterManager printerManager, ScanCallbacks scanCallbacks) {
        this.owner = printerManager;
        this.listener = scanCallbacks;
    }

    public final void run() {
        this.owner.notifyScanCallbacks(this.listener);
    }
}
