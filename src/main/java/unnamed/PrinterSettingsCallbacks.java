package unnamed;

import com.syveza.printApp.PrinterSettingsActivity;

/**
 * Re-posts refresh and capability update events onto the activity's handler thread. Per-item state changes
 * are ignored. The byte argument only picks this constructor.
 */
public final class PrinterSettingsCallbacks implements PrinterEventListener {
    final PrinterSettingsActivity activity;

    private PrinterSettingsCallbacks(PrinterSettingsActivity printerSettingsActivity) {
        this.activity = printerSettingsActivity;
    }

    public PrinterSettingsCallbacks(PrinterSettingsActivity printerSettingsActivity, byte b) {
        this(printerSettingsActivity);
    }

    public final void onRefresh() {
        PrinterSettingsActivity.getHandler(this.activity).post(new RefreshRunnable(this));
    }

    public final void onCapsUpdated(PrinterSession printerSession) {
        PrinterSettingsActivity.getHandler(this.activity).post(new ItemSelectRunnable(this, printerSession));
    }

    public final void onItemStateChanged(PrinterSession printerSession, boolean z) {
    }
}
