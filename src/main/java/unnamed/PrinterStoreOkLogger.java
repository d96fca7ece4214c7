/*
 * Debug-level counterpart of PrinterStoreLogger: onLoadStart logs a stored-ok line and onLoadEnd a
 * storing-failed line, each returning early when debug logging is off.
 */
package unnamed;

import com.syveza.printApp.PrinterSelectionActivity;

public final class PrinterStoreOkLogger implements LoadCallbacks {
	final PrinterSelectionActivity activity;
	
	public PrinterStoreOkLogger(PrinterSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLoadStart() {
		if(!ApplicationLog.isDebugEnabled()) {
			return;
		}
		
		ApplicationLog.debug("printersStored ok");
	}

	@Override
	public final void onLoadEnd() {
		if(!ApplicationLog.isDebugEnabled()) {
			return;
		}
		
		ApplicationLog.debug("printersStoring failed!");
	}
}
