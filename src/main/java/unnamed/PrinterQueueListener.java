package unnamed;

/**
 * Listener for print queue updates.
 */
public interface PrinterQueueListener
{

	/**
	 * this method will be invoked when the printer queue updates.
	 */
	void onPrinterQueueUpdated();
}
