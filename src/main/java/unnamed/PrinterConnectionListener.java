package unnamed;

import android.view.View;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterConnectionListener implements PrinterRemovalListener
{
	final PrinterSelectionActivity activity;

	public PrinterConnectionListener(PrinterSelectionActivity activity) {
		this.activity = activity;
	}
	
    /**
     * The old printer is read and returned to the list before the new session replaces it.
     * Reversing these steps would lose it. On the first connection there is no old printer, so
     * nothing is returned.
     */
    @Override
    public final void onPrinterConnected(PrinterSession session) {
        // Show the printer view if we were hiding it.
        PrinterSelectionActivity.getCurrentPrinterView(this.activity).setVisibility(View.VISIBLE);
        
        // If the printer view already held a printer,
        // return it to the printer list. 
        if (PrinterSelectionActivity.getCurrentPrinterView(this.activity).getPrinterConnection() != null) {
        	activity.getPrinterListAdapter().addPrinter(PrinterSelectionActivity.getCurrentPrinterView(this.activity).getPrinterConnection());
        }
        
        // Set the current printer in the printer view.
        PrinterSelectionActivity.getCurrentPrinterView(this.activity).setPrinterConnection(session);
    }
}
