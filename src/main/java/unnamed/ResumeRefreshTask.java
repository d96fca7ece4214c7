package unnamed;

import com.syveza.printApp.DellPrintContentFilter;

/**
 * Refreshes the status of the active printer when the home screen comes back, so the action bar
 * shows it up to date.
 */
public final class ResumeRefreshTask implements Runnable {
    final DellPrintContentFilter activity;

    public ResumeRefreshTask(DellPrintContentFilter activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PrinterManager printers = PrintAppImpl.getPrinterStore();
        if (printers != null) {
            PrinterSession printer = printers.getActivePrinter();
            if (printer != null) {
                printer.submitStatusRefresh();
            }
        }
    }
}
