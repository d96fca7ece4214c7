/*
 * Callbacks for a printer session that changed, was added or was removed; a change also carries an
 * inserted flag.
 */
package unnamed;

public interface PrinterStateListener {
	
	void onPrinterChanged(PrinterSession printer, boolean inserted);
	
	void onPrinterAdded(PrinterSession printer);
	
	void onPrinterRemoved(PrinterSession printer);
	
}
