/*
 * Creates and runs a print job on a PrintDriver. start and end pass straight to the driver, while
 * createPage, createScaledPage and recreatePage build pages for a paper format taken from the
 * driver's device table. createPage uses an exact paper-code match when the table has one.
 * Otherwise it converts the media registry's size into device dots and lets createScaledPage score
 * every table entry. All page construction ends in instantiatePage, which picks the page class
 * from the page type and sets its resolution.
 */
package unnamed;

public class DriverPrintJob {
	private final PrintDriver driver;
	private JobSettings settings;
	private String jobName;
	private boolean started;

	/**
	 * Shared by all instances: each constructor increments it before building the name, so the
	 * first job is named "Job number 1".
	 */
	private static int jobCounter;
	/**
	 * defaultResolution is the dpi that createScaledPage substitutes for a zero or negative
	 * resolution axis.
	 */
	public static int defaultResolution = 600;
	public static int defaultCopies = 1;
	public static int defaultQuality = 2;

	public DriverPrintJob(PrintDriver driver) {
		// Delegates to the private constructor, which rejects a null driver and assigns the
		// numbered job name.
		this(driver, (byte) 0);
	}

	private DriverPrintJob(PrintDriver driver,
			byte variant) {
		if (driver == null) {
			throw new NullPointerException("null driver");
		}

		jobCounter += 1;
		this.jobName = ("Job number " + Integer.toString(jobCounter));
		this.driver = driver;
	}

	public final boolean isStarted() {
		return this.started;
	}

	public final String getName() {
		return this.jobName;
	}

	/**
	 * Passes this job object to the driver; no state of the job itself is changed here.
	 */
	public final void start() {
		this.driver.startJob(this);
	}

	public final PrintPage createPage(short paperCode,
			boolean portrait, int copyIndex, FloatDimension resolution) {
		PrintPage page = null;

		PaperSizeCatalog catalog = this.driver.getDeviceTable();
		PaperEntry[] formats = catalog.paperSizes;
		PaperEntry format = null;

		int i = 0;

		// Linear scan: the first entry whose paperId equals the code wins, so later entries with
		// the same id are never used.
		for (int count = formats.length; i < count; i++) {
			PaperEntry candidate = formats[i];

			if (candidate.paperId == paperCode) {
				format = candidate;

				break;
			}
		}

		// With no table entry for the code, the registry size at index 0 becomes both page and
		// printable size with zero offset. Example: a width of 8.5 at 600 dpi gives 5100 dots,
		// which createScaledPage turns back into round(5100 * 72 / 600) = 612.
		if (format == null) {
			MediaDimensions dimensions = MediaRegistry.lookup(paperCode);
			float width = (float) dimensions.getWidthAt(0);
			float height = (float) dimensions.getHeightAt(0);
			FloatDimension pageSize = new FloatDimension(width * resolution.width,
					height * resolution.height);

			FloatDimension offset = new FloatDimension(0.0F,
					0.0F);

			page = createScaledPage(paperCode, portrait,
					copyIndex, resolution, pageSize,
					pageSize, offset, 0);
		} else {
			// An exact match skips scoring and builds the page with type 0, which instantiatePage
			// maps to PageContext.
			page = instantiatePage(format, resolution.width,
					resolution.height, portrait, copyIndex, 0);
		}

		return page;
	}

	/**
	 * Converts sizes given in device dots into units of 1/72 by multiplying by 72 and dividing by
	 * the resolution. It then keeps the table entry with the smallest PaperMatchScorer penalty.
	 */
	public final PrintPage createScaledPage(short paperCode,
			boolean portrait, int copyIndex,
			FloatDimension resolution,
			FloatDimension pageSize,
			FloatDimension printableSize,
			FloatDimension printableOffset, int pageType) {
		PaperEntry format = null;

		final PaperEntry[] formats =
				this.driver.getDeviceTable().paperSizes;

		// Starts at Integer.MAX_VALUE so any lower penalty replaces it; a candidate that scores
		// exactly MAX_VALUE is never chosen.
		int bestPenalty = 2147483647;

		// A zero or negative resolution falls back to defaultResolution on that axis. Float.compare also
		// sends -0.0 to the fallback, but NaN is kept.
		if ((Float.compare(resolution.width, 0.0F) <= 0)) {
			resolution = new FloatDimension(defaultResolution,
					resolution.height);
		}
		if ((Float.compare(resolution.height, 0.0F) <= 0)) {
			resolution = new FloatDimension(resolution.width,
					defaultResolution);
		}

		// Example at 600 dpi: a page width of 4960 dots gives round(4960 * 72 / 600) =
		// round(595.2) = 595.
		final int pageWidth =
				Math.round(pageSize.width * 72.0F / resolution.width);
		final int pageHeight = Math.round(pageSize.height * 72.0F
				/ resolution.height);

		final int printableWidth =
				Math.round(printableSize.width * 72.0F / resolution.width);
		final int printableHeight = Math.round(printableSize.height * 72.0F
				/ resolution.height);

		final int offsetX =
				Math.round(printableOffset.width * 72.0F / resolution.width);

		final int offsetY = Math.round(printableOffset.height * 72.0F
				/ resolution.height);

		// The size of one device dot in the same units: at 600 dpi, 72 / 600 = 0.12 rounds to 0,
		// while at 72 dpi it is 1.
		int dotWidth = Math.round(72.0F / resolution.width);
		int dotHeight = Math.round(72.0F / resolution.height);

		// Pick the format with the lowest penalty
		for (int i = 0; i < formats.length; i++) {
			PaperEntry candidate = formats[i];
			int penalty =
					PaperMatchScorer.computePenalty(paperCode, portrait, pageWidth, pageHeight,
							printableWidth, printableHeight, offsetX, offsetY, dotWidth,
							dotHeight, candidate);

			// Strict less-than keeps the earliest entry among equal penalties.
			if (penalty < bestPenalty) {
				bestPenalty = penalty;
				format = candidate;
			}
		}

		// If no entry beat the initial value, the first table entry is used; an empty table throws
		// ArrayIndexOutOfBoundsException here.
		final PrintPage page = instantiatePage((format == null ? formats[0]
				: format), resolution.width,
				resolution.height, portrait, copyIndex, pageType);

		return page;
	}

	/**
	 * Rebuilds a page under another page type, keeping its format, orientation and copy index and
	 * passing getX and getY as the resolution. The argument must be a PageContext, or the casts
	 * throw ClassCastException.
	 */
	public final PrintPage recreatePage(PrintPage page, int pageType) {
		return instantiatePage(((PageContext) page).getFormat(),
				page.getX(), page.getY(),
				((PageContext) page).isPortrait(), ((PageContext) page)
						.getCopyIndex(), pageType);
	}

	public final void end() {
		this.driver.endJob();
	}

	public final void setSettings(JobSettings settings) {
		this.settings = settings;
	}

	/**
	 * Lazily creates DefaultJobSettings on the first read; after setSettings(null), the next read
	 * creates a fresh one.
	 */
	public final JobSettings getSettings() {
		if (this.settings == null) {
			this.settings = new DefaultJobSettings();
		}

		return this.settings;
	}

	/**
	 * Types 0 and 1 both give a PageContext and type 2 a PdlPage. Any other value is logged and
	 * rejected with IllegalArgumentException before a resolution is set.
	 */
	private final PrintPage instantiatePage(PaperEntry format,
			float x, float y, boolean portrait,
			int copyIndex, int pageType) {
		PrintPage page = null;

		switch (pageType) {
		case 0:
		case 1:
			page = new PageContext(this.driver, format,
					portrait, copyIndex);
			break;

		case 2:
			page = new PdlPage(this.driver, format, portrait,
					copyIndex);
			break;

		default:
			ApplicationLog.error("Unsupported output page");

			throw new IllegalArgumentException();
		}

		// Every new page is given the device resolution (x, y) before it is returned.
		page.setResolution(x, y);

		return page;
	}
}
