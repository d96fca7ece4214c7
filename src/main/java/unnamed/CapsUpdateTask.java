package unnamed;

/**
 * Runs updatePrinterCaps, which ends or continues the refresh chain.
 */
final class CapsUpdateTask implements Runnable
{
	final PrinterSession owner;

	CapsUpdateTask(PrinterSession owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// mark me busy while we are updating capabilities
		owner.busy.set(true);
		owner.updatePrinterCaps();
	}
}
