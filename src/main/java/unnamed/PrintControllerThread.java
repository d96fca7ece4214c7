package unnamed;

import android.util.Log;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPL_Formatter;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintController;

/**
 * Runs controller.print on its own thread while holding a screen-dim wake lock, then posts a
 * PrintEndTask carrying the result to the controller's handler. endPrint then runs on the
 * handler's thread.
 */
public final class PrintControllerThread extends Thread
{
	/* members */
	final PrintController controller;
	private final android.app.Activity activity;
	private final boolean interactive;

	public PrintControllerThread(
	PrintController controller
	,	android.app.Activity activity
	,	boolean interactive
	)
	{
		super();
		this.controller = controller;
		this.activity = activity;
		this.interactive = interactive;
	}

	@Override
	public final void run()
	{
		final android.os.PowerManager pm = (android.os.PowerManager)activity.getSystemService(android.content.Context.POWER_SERVICE);
		final android.os.PowerManager.WakeLock wl = pm.newWakeLock(android.os.PowerManager.SCREEN_DIM_WAKE_LOCK
		,	"PrintUtil.PrintController"
		);
		// Acquired before printing starts, so the device keeps the screen dimly on for the whole
		// job.
		wl.acquire();
		try {

		if(HBPL_Formatter.HBPL_LOCAL_LOG) Log.v("PrintUtil.PrintController", "thread: enter.");
		final PrintController.Error lr = controller.print(interactive, activity);
		// If print throws, nothing is posted and endPrint is not called; the finally block still
		// releases the lock.
		controller._handler.post(new PrintEndTask(this, lr));
		if(HBPL_Formatter.HBPL_LOCAL_LOG) Log.v("PrintUtil.PrintController", "thread: exit.");

		} finally {
		// Released after the end task has been posted, or when printing throws.
		wl.release();
		}
	}
}
