package unnamed;

/**
 * Runs checkStatus on the shared executor, which clears busy when done.
 */
final class StatusCheckTask implements Runnable
{
	final PrinterSession owner;

	StatusCheckTask(final PrinterSession owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// mark me busy while we are updating status
		owner.busy.set(true);
		owner.checkStatus();
	}

}
