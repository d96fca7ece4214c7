/*
 * A daemon thread named DriverInitialiser that initialises or resets the font task, then
 * AbstractFontPrinter, then the printer driver stage for its mode, in that order; as a daemon it
 * does not keep the JVM alive.
 */
package unnamed;

final class DriverInitThread extends Thread
{
	private final int mode;
	private final boolean initialise;
	private final FontManagerConfig task;

	DriverInitThread(int mode, FontManagerConfig task, boolean initialise)
	{
		super("DriverInitialiser");
		this.mode = mode;
		this.setDaemon(true);
		this.initialise = initialise;
		this.task = task;
	}

	@Override
	public final void run()
	{
		if (this.initialise)
		{
			this.task.init();
		} else
		{
			this.task.reset();
		}

		AbstractFontPrinter.init();
		if (this.initialise)
		{
			PrinterInit.initDriverStage(this.mode);
		} else
		{
			PrinterInit.resetDriverStage(this.mode);
		}

	}
}
