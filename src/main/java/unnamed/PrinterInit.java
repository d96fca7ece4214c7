/*
 * Starts driver initialisation or reset either on a background DriverInitThread or on the calling
 * thread, and performs the registry work that such a thread ends with. Both stage methods hold the
 * DriverRegistry class lock and select the font sets and modules for a phase. They then mark the
 * registry initialised and wake any thread waiting on that lock.
 */
package unnamed;

public final class PrinterInit
{
	/** The thread of the driver task started last on its own thread; null when none was. */
	private static volatile Thread taskThread;

	public static final boolean resetDriver(boolean useSwing, FontManagerConfig onComplete, int slot)
	{
		return startDriverTask(useSwing, onComplete, slot, false);
	}

	public static final boolean initDriver(boolean useSwing, FontManagerConfig onComplete, int slot)
	{
		return startDriverTask(useSwing, onComplete, slot, true);
	}

	/**
	 * With useSwing the task runs on a new daemon thread, recorded for awaitDriverTask, and this
	 * returns at once; otherwise it runs to completion on the caller's thread and is not recorded.
	 * The result is always true.
	 */
	private static final boolean startDriverTask(boolean useSwing, FontManagerConfig onComplete, int slot, boolean initialise)
	{
		Thread thread;
		if (useSwing)
		{
			thread = new DriverInitThread(slot, onComplete, initialise);
			taskThread = thread;
			thread.start();
		} else
		{
			thread = new DriverInitThread(slot, onComplete, initialise);
			thread.run();
		}

		return true;
	}

	/**
	 * Waits until the driver task started last on its own thread has ended: until then the drivers' fonts may be
	 * (re)loading, and a font looked up meanwhile is not there.
	 */
	public static final void awaitDriverTask()
	{
		Thread thread = taskThread;
		// Joining the current thread would never return, so the task thread itself skips the wait;
		// an interrupt restores the flag and returns without waiting further.
		if (thread != null && thread != Thread.currentThread())
		{
			try
			{
				thread.join();
			} catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	public static final void initDriverStage(int phase)
	{
		synchronized (DriverRegistry.class)
		{
			// Runs only while the registry is not yet initialised, so a second call does nothing.
			// Phase 0 loads all four font sets and registers four modules, phase 1 only the raster
			// fonts and registerPjlSubset, and phase 2 all but the raster ones. Any other phase
			// loads nothing but still marks the registry initialised.
			if (!DriverRegistry.initialized)
			{
				switch (phase)
				{
					case 0:
						PostScriptGraphics.ensureFontsLoaded();
						PclXlRenderer.loadFontsOnce();
						RasterDriverBase.ensureFontsLoaded();
						EmfPrintJob.initFonts();
						registerFontModule();
						registerPclModule();
						registerPjlModule();
						registerPsModule();
						break;

					case 1:
						RasterDriverBase.ensureFontsLoaded();
						registerPjlSubset();
						break;

					case 2:
						PostScriptGraphics.ensureFontsLoaded();
						PclXlRenderer.loadFontsOnce();
						EmfPrintJob.initFonts();
						registerFontModule();
						registerPclModule();
						registerPsModule();
						break;
				}

				DriverRegistry.initialized = true;
				DriverRegistry.class.notifyAll();
			}

		}
	}

	public static final void resetDriverStage(int phase)
	{
		synchronized (DriverRegistry.class)
		{
			// Unlike initDriverStage, this runs whatever the initialised flag says, and it empties
			// the registry map before any module is registered again.
			DriverRegistry.driversByClass.clear();
			switch (phase)
			{
				case 0:
					PostScriptGraphics.resetFontCache();
					PclXlRenderer.resetFonts();
					RasterDriverBase.resetFontCache();
					EmfPrintJob.resetFonts();
					registerFontModule();
					registerPclModule();
					registerPjlModule();
					registerPsModule();
					break;

				case 1:
					RasterDriverBase.resetFontCache();
					registerPjlSubset();
					break;

				// Phase 2 here re-registers the font, PCL and PS modules.
				case 2:
					PostScriptGraphics.resetFontCache();
					PclXlRenderer.resetFonts();
					EmfPrintJob.resetFonts();
					registerFontModule();
					registerPclModule();
					registerPsModule();
					break;
			}

			DriverRegistry.initialized = true;
			DriverRegistry.class.notifyAll();
		}
	}

	private static final void registerFontModule()
	{
		DriverRegistry.registerDriver(AbstractFontPrinter.createCompressedStream(), PostScriptGraphics.fontEntries);
	}

	private static final void registerPclModule()
	{
		DriverRegistry.registerDriver(AbstractFontPrinter.createNamedStream("PCLXL"), PclXlRenderer.fontList);
	}

	private static final void registerPsModule()
	{
		DriverRegistry.registerDriver(AbstractFontPrinter.createSimpleStream(), EmfPrintJob.fontFamilies);
	}

	private static final void registerPjlModule()
	{
		DriverRegistry.registerDriver(AbstractFontPrinter.createBlankStream(), RasterDriverBase.fontEntries);
	}

	private static final void registerPjlSubset()
	{
		DriverRegistry.registerDriver(AbstractFontPrinter.createDefaultStream(), RasterDriverBase.fontEntries);
	}
}
