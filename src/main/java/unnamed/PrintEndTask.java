package unnamed;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintController;

/**
 * Carries the print result from PrintControllerThread to endPrint on the handler's thread.
 */
final class PrintEndTask implements Runnable
{
	final PrintControllerThread owner;
	private final PrintController.Error lr;
	PrintEndTask(final PrintControllerThread owner, final PrintController.Error lr)
	{
		this.owner = owner;
		this.lr = lr;
	}
	@Override
	public final void run()
	{
		owner.controller.endPrint(lr);
	}
}
