/*
 * Runnable that refreshes the settings activity's preferences, but only when the session it
 * carries is still the activity's current printer.
 */
package unnamed;

import com.syveza.printApp.PrinterSettingsActivity;

public final class PrinterUpdateRunnable implements Runnable {
    final PrinterSettingsActivity activity;
    final PrinterSession printer;

    public PrinterUpdateRunnable(PrinterSettingsActivity printerSettingsActivity, PrinterSession printerSession) {
        this.activity = printerSettingsActivity;
        this.printer = printerSession;
    }

    public final void run() {
        // This is a reference comparison, so a session posted before the printer changed is
        // dropped. Two nulls also match and still refresh.
        if (this.printer == PrinterSettingsActivity.getPrinter(this.activity)) {
            // For a session on default settings, the activity's job settings are reset first, with
            // a flag saying whether the job is local.
            if (this.printer != null && this.printer.isDefaultSettings()) {
                this.printer.resetJobSettings(PrinterSettingsActivity.getJobSettings(this.activity), PrinterSettingsActivity.isLocalJob(this.activity));
            }
            this.activity.refreshPreferences();
        }
    }
}
