package unnamed;

import com.syveza.printApp.DellPrintContentFilter;

/**
 * Hands print queue changes to the home screen on its UI thread.
 */
public final class PrintQueueCallback implements PrinterQueueListener, Runnable {
    final DellPrintContentFilter activity;

    public PrintQueueCallback(DellPrintContentFilter activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrinterQueueUpdated() {
        this.activity.runOnUiThread(this);
    }

    @Override
    public final void run() {
        this.activity.onPrinterQueueUpdated();
    }
}
