package unnamed;

/**
 * Does the same as StatusRefreshTask; used by submitRefresh.
 */
final class RefreshTask implements Runnable
{
	final PrinterSession owner;

	RefreshTask(PrinterSession owner)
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
