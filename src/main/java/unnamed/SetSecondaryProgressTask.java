package unnamed;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintController;

/**
 * Carries one secondary progress value to controller._setSecondaryProgress on whatever thread runs
 * it, such as a handler's.
 */
public final class SetSecondaryProgressTask implements Runnable
{
	final PrintController controller;
	private final float val;
	public SetSecondaryProgressTask(final PrintController controller, float val)
	{
		this.controller = controller;
		this.val = val;
	}
	@Override
	public final void run()
	{
		controller._setSecondaryProgress(val);
	}
}
