/*
 * Runnable that, when run, hands its stored load callbacks to the printer manager's
 * notifyLoadCallbacks on whatever thread runs it.
 */
package unnamed;

final class ItemChangeRunnable implements Runnable {
    final PrinterManager owner;
    final LoadCallbacks callbacks;

    ItemChangeRunnable(PrinterManager printerManager, LoadCallbacks loadCallbacks) {
        this.owner = printerManager;
        this.callbacks = loadCallbacks;
    }

    public final void run() {
        this.owner.notifyLoadCallbacks(this.callbacks);
    }
}
