/*
 * Runnable posted for a capability update; when run, it passes the stored printer session to the
 * settings activity's postPrinterUpdate.
 */
package unnamed;

final class ItemSelectRunnable implements Runnable {
    final PrinterSettingsCallbacks owner;
    final PrinterSession printer;

    ItemSelectRunnable(PrinterSettingsCallbacks printerSettingsCallbacks, PrinterSession printerSession) {
        this.owner = printerSettingsCallbacks;
        this.printer = printerSession;
    }

    public final void run() {
        this.owner.activity.postPrinterUpdate(this.printer);
    }
}
