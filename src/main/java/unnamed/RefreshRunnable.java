/*
 * Runnable posted for a refresh event; when run, it calls the static
 * PrinterSettingsActivity.doNothing on the thread that runs it.
 */
package unnamed;

import com.syveza.printApp.PrinterSettingsActivity;

final class RefreshRunnable implements Runnable {
    final PrinterSettingsCallbacks owner;

    RefreshRunnable(PrinterSettingsCallbacks printerSettingsCallbacks) {
        this.owner = printerSettingsCallbacks;
    }

    public final void run() {
        PrinterSettingsActivity printerSettingsActivity = this.owner.activity;
        PrinterSettingsActivity.doNothing();
    }
}
