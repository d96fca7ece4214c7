package unnamed;

/**
 * Runs refreshStatus; busy is set before work starts on it.
 */
final class StatusRefreshTask implements Runnable
{
	final PrinterSession owner;

	StatusRefreshTask(PrinterSession owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// mark me busy while we are refreshing status
		owner.busy.set(true);
		owner.refreshStatus(true);
	}

}
