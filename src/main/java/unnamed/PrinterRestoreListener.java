/*
 * Passed to PrinterManager.restorePrinters by PrintAppImpl; it only logs, a debug line on scan
 * start and an error line on scan end.
 */
package unnamed;

final class PrinterRestoreListener implements ScanCallbacks
{
	final PrintAppImpl app;
	
	PrinterRestoreListener(PrintAppImpl app) {
		this.app = app;
	}
	
	@Override
	public final void onScanStart()
	{
		if (ApplicationLog.isDebugEnabled())
		{
			ApplicationLog.debug("Printers restored");
		}
	}

	@Override
	public final void onScanEnd()
	{
		if (ApplicationLog.isErrorEnabled())
		{
			ApplicationLog.error("Printers restore failed!");
		}
	}
}
