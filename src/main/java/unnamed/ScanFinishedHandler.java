package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class ScanFinishedHandler implements ChangeListener {
    final PrinterSelectionActivity activity;

    private ScanFinishedHandler(PrinterSelectionActivity printerselectionactivity) {
        activity = printerselectionactivity;
    }

    public ScanFinishedHandler(PrinterSelectionActivity printerselectionactivity, byte byte0) {
        this(printerselectionactivity);
    }

    /**
     * Every change notice is reposted to the activity's handler. The refresh runs there, not on
     * the caller's thread.
     */
    @Override
    public final void onChanged() {
        PrinterSelectionActivity.getHandler(activity).post(new ScanFinishedRunnable(this));
    }
}
