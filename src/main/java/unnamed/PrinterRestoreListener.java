package unnamed;

/**
 * Callbacks for restorePrinters. They only log, and only when that log level is enabled.
 */
final class PrinterRestoreListener implements ScanCallbacks
{
	final PrintAppImpl app;
	
	PrinterRestoreListener(PrintAppImpl app) {
		this.app = app;
	}
	
	@Override
	public final void onScanStart()
	{
		if (Log2.isDebugEnabled())
		{
			Log2.debug("Printers restored");
		}
	}

	@Override
	public final void onScanEnd()
	{
		if (Log2.isErrorEnabled())
		{
			Log2.error("Printers restore failed!");
		}
	}
}
