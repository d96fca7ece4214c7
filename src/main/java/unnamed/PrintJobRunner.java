package unnamed;

import java.io.FileNotFoundException;
import java.util.Vector;

/**
 * Describes a runnable handling print jobs
 */
public interface PrintJobRunner {

	/**
	 * Processes a page of the job.
	 * 
	 * @param finishOnCompletion
	 *            true if the data shall be closed afterwards
	 * @param printerJob
	 *            The job configuration
	 * @param refPage
	 *            The reference page
	 * @param settings
	 *            The render settings
	 */
	void startJob(final int page, final int rotate,
			final boolean finishOnCompletion, final Vector printers,
			final PrintDevice printerJob, final PrintPage refPage,
			final RenderHints settings, final int bitsPerPixel,
			final FontCollection fonts) throws FileNotFoundException;

	/**
	 * Recycles this runner
	 */
	public void recycle();
}
