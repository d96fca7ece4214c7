package unnamed;

import com.syveza.contentHandler.OfficePrintThread;
import com.syveza.contentHandler.OfficeXPrintThread;

/**
 * A class used to resolve supported formats.
 */
public final class PrintManager {
	/*
	 * Statics
	 */
	/**
	 * The print handler registry
	 */
	private static HandlerRegistry instance;

	/**
	 * Printing classes
	 */
	static Class officePrintClass;
	static Class officeXPrintClass;
	static Class printClass;

	/* ===================================================================== *
	 * Print manager creation
	 * ===================================================================== */
	/**
	 * Creates the handler registry.
	 * 
	 * @param forcePdfPrinting
	 *            when <code>true</code>, the Office print threads are not used
	 */
	public static void create(final boolean forcePdfPrinting) {
		// The Office classes are assigned only on this branch. Otherwise they are set to null,
		// and registerHandlers then skips the Office handlers.
		if (!forcePdfPrinting && !AppEnvironment.isOfficeUnavailable()) {
			officeXPrintClass = OfficeXPrintThread.class;
			officePrintClass = OfficePrintThread.class;
			// printClass is chosen before the registry is built, because registerHandlers and
			// CalendarFormatHandler read it while registering.
			printClass = OfficeXPrintThread.class;
		} else {
			officeXPrintClass = null;
			officePrintClass = null;
			printClass = JOfficePrintThread.class;
		}
		// Must follow the class selection above. A second call to create replaces the whole
		// registry.
		instance = new HandlerRegistry();
		instance.registerHandlers();
	}

	/**
	 * Creates a new document printer for the input path and file type.
	 * 
	 * @param path
	 *            The input path
	 * @param smgr
	 *            The job configuration manager
	 * @param settings
	 *            The document settings
	 * @return The printer instance
	 */
	public static PrintThreadHolder renderDocument(final String path,
			final PrintService smgr, final JobSettings settings,
			final JobListener listener) {
		// Every entry point needs create to have run first.
		if (instance == null) {
			throw new IllegalStateException("Missing implementation");
		}

		return instance.renderDocument(path, smgr, settings, listener,
				lookupType(path));
	}

	/**
	 * Creates a new page printer for the input path and file type.
	 * 
	 * @param path
	 *            The input path
	 * @param printerJob
	 *            The printer job
	 * @param settings
	 *            document settings
	 * @param pageFormat
	 *            The format type of the input file.
	 */
	public static void printDocument(final String path,
			final PrintDevice printerJob, final JobSettings settings,
			final int pageFormat) {
		if (instance == null) {
			throw new IllegalStateException("Missing implementation");
		}

		// Generate the page printer; a document that could not be converted or started is an
		// error for the caller
		if (instance.renderPage(path, null, printerJob, settings, pageFormat) == null) {
			throw new IllegalStateException("The document could not be formatted");
		}
	}

	/**
	 * Registers a format handler.
	 * 
	 * @param format
	 *            The handler
	 */
	public static void register(final FormatHandler format) {
		if (instance == null) {
			throw new IllegalStateException("Missing implementation");
		}

		instance.register(format);
	}

	/**
	 * @return the format type of the input file.
	 */
	private static int lookupType(final String path) {
		return HandlerRegistry.lookupType(path);
	}

	/**
	 * Indicates if the specified format is supported.
	 * 
	 * @param format
	 *            The format type
	 * @return <code>true</code> if the format is supported
	 */
	public static boolean supportsType(final int format) {
		if (instance == null) {
			throw new IllegalStateException("Missing implementation");
		}

		return instance.hasHandler(format);
	}

	/**
	 * Reads the version of a type 1 (PDF) input file; 0 for other types.
	 */
	static int pageCountOf(final String path, final int type) {
		// For type 1 the result is passed on to canRender as its format argument.
		return type == 1 ? PdfVersionReader.readFileVersion(path)
				: 0;
	}

	/**
	 * @return the print thread class selected in {@link #create(boolean)}
	 */
	public static Class getPrintClass() {
		return printClass;
	}
}
