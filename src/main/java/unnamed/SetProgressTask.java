package unnamed;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintController;

/**
 * Carries one progress value to controller._setProgress on whatever thread runs it, such as a
 * handler's.
 */
public final class SetProgressTask implements Runnable
{
	final PrintController controller;
	private final float val;
	public SetProgressTask(final PrintController controller, float val)
	{
		this.controller = controller;
		this.val = val;
	}
	@Override
	public final void run()
	{
		controller._setProgress(val);
	}
}
