package unnamed;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Describes a specific format handling module.
 */
public class FormatHandler {
	/**
	 * Not read anywhere in this class.
	 */
	public static final byte[] COMPOUND_DOCUMENT_BYTES = 
			"CompoundDocument".getBytes();

	/* ===================================================================== *
	 * Fields
	 * ===================================================================== */
	/**
	 * Set when the driver of the current job produces raster output.
	 */
	protected boolean formatEnabled = true;

	/**
	 * Package-private because HandlerRegistry.register reads it to choose the slot; the registry
	 * keeps only types 0 to 58.
	 */
	final int primaryType;
	private final Class primaryClass;
	private final int secondaryType;
	private final Class secondaryClass;

	/* ===================================================================== *
	 * Constructor
	 * ===================================================================== */
	/**
	 * Class used to describe a specific format handling module.
	 * 
	 * @param primary
	 *            The format type this handler is registered for
	 * @param primaryClass
	 *            The print thread class used when both types are equal
	 * @param secondary
	 *            The format type of the converted job file
	 * @param secondaryClass
	 *            The print thread class used when the types differ
	 */
	public FormatHandler(final int primary, final Class primaryClass, 
			final int secondary, final Class secondaryClass) {
		this.primaryType = primary;
		this.primaryClass = primaryClass;
		this.secondaryType = secondary;
		this.secondaryClass = secondaryClass;
	}

	/**
	 * Simple constructor.
	 * 
	 * @param format
	 *            The format type
	 * @param cls
	 *            The print thread class to create
	 */
	public FormatHandler(final int format, final Class cls) {
		// Both types are equal, so hasDistinctTypes() is false, createJob never calls convert and
		// the primary class is used.
		this(format, cls, format, cls);
	}

	/* ===================================================================== *
	 * Job creation
	 * ===================================================================== */
	/**
	 * Creates and starts a thread copying the job file to the print stream.
	 * 
	 * @param file
	 *            The job description
	 * @param output
	 *            The stream print output
	 * @param settings
	 *            The document settings
	 * @return The print thread
	 */
	public final PrintThread formatToPrintStream(final FilePrintJob file, 
			final PrintOutput output, final JobSettings settings) {
		// The thread is started in the finally block. Setup errors in the try are logged and keep
		// the thread from starting; otherwise it starts when printer and file are non-null.
		PrintThread printer = null;
		boolean setupFailed = false;

		try {
			if (file != null) {
				// The MIME type comes from selectedType(), which is the converted type when the
				// two types differ.
				printer = new CopyPrintThread(
						MimeUtils.getMimeType(selectedType()));
				printer.setPrintStream(output);
				printer.setPrintJob(file, settings);
			}
		} catch (final Throwable error) {
			ApplicationLog.logException(error);
			setupFailed = true;
		} finally {
			if (setupFailed || !startPrintThread(printer, file)) {
				// The thread was not started. If the printer was created,
				// abort it; otherwise clean up the job directly.
				if (printer != null) {
					printer.setAborted(true);
				} else {
					// With no thread to abort, the job is cleaned up here. This path passes the
					// stream output and no printer job; formatToDocument passes the reverse.
					PrintThread.cleanUp(true, null, output, file);
				}
				// Thrown whenever the thread did not start, including when file is null. The
				// caller never gets a null printer back.
				throw new IllegalStateException(
						"The document could not be formatted");
			}
		}

		return printer;
	}

	/**
	 * Uses the secondary class when the types differ and the primary class otherwise. A null class
	 * gives null. The class needs an accessible no-argument constructor and must be a PrintThread,
	 * or this throws.
	 */
	private PrintThread createInstance() throws IllegalAccessException,
			InstantiationException {
		final PrintThread printer;

		if (hasDistinctTypes()) {
			if (secondaryClass != null) {
				printer = (PrintThread) secondaryClass.newInstance();
			} else {
				printer = null;
			}
		} else if (primaryClass != null) {
			printer = (PrintThread) primaryClass.newInstance();
		} else {
			printer = null;
		}

		return printer;
	}

	/**
	 * Creates and starts a document printer thread.
	 * 
	 * @param file
	 *            The job description
	 * @param printerJob
	 *            The printer job
	 * @param settings
	 *            The document settings
	 * @param smgr
	 *            The print service
	 * @return The print thread
	 */
	public final PrintThread formatToDocument(final FilePrintJob file, 
			final PrintDevice printerJob, final JobSettings settings, 
			final PrintService smgr) {
		PrintThread printer = null;
		boolean setupFailed = false;

		try {
			if (file != null) {
				// Create the job printer
				printer = createInstance();
				printer.setPrinter(printerJob, smgr);
				printer.setPrintJob(file, settings);
			}
		} catch (final Throwable error) {
			ApplicationLog.logException(error);
			setupFailed = true;
		} finally {
			if (setupFailed || !startPrintThread(printer, file)) {
				// The thread was not started. If the printer was created,
				// abort it; otherwise clean up the job directly.
				if (printer != null) {
					printer.setAborted(true);
				} else {
					PrintThread.cleanUp(true, printerJob, null, file);
				}
				throw new IllegalStateException(
						"The document could not be formatted");
			}
		}

		return printer;
	}

	/**
	 * Returns true only when both arguments are non-null and Thread.start did not throw. Failures
	 * are logged, never rethrown.
	 */
	private static final boolean startPrintThread(
			final PrintThread printThread, final FilePrintJob printJob) {
		boolean success = false;

		try {
			if (printThread != null) {
				if (printJob != null) {
					new Thread(printThread, printThread.getThreadName()).start();
					success = true;
				} else {
					ApplicationLog.log(
							"PrinterOutputThread.runPrinterOutputThread() print file is null");
				}
			} else {
				ApplicationLog
						.log(
								"PrinterOutputThread.runPrinterOutputThread()" +
								" print thread is null");
			}
		} catch (final Throwable error) {
			ApplicationLog.log("PrinterOutputThread.run() Caught error: " 
					+ error.getMessage());
			ApplicationLog.logException(error);
		}

		return success;
	}

	/**
	 * Creates a job file if required and returns the print job file
	 * description.
	 * 
	 * @param path
	 *            The document to process
	 * @param settings
	 *            The document settings
	 * @return A print job file describing the input, or <code>null</code> if
	 *         the conversion produced no file
	 * @throws RRuleException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 */
	public final FilePrintJob createJob(final String path,
			final JobSettings settings, final PrintDevice printerJob,
			final PrintService mgr) throws IOException,
			ParserConfigurationException, SAXException, RRuleException {
		// When the types differ, the job points at the converted file and is flagged as converted.
		// A null conversion result gives a null job.
		final FilePrintJob job;
		if (hasDistinctTypes()) {
			final String jobPath = convert(path, settings, printerJob, mgr);
			if (jobPath != null) {
				/*
				 * Create a job file description for the converted file.
				 */
				job = new FilePrintJob(
						this,
						jobPath, settings.getDisplayName(), 
						settings.getFileName(), true);
			} else {
				job = null;
			}
		} else {
			/*
			 * No conversion required. Use the original file path.
			 */
			job = new FilePrintJob(this, path, settings
					.getDisplayName(), settings.getFileName());
		}

        return job;
	}

	/* ===================================================================== *
	 * Operations
	 * ===================================================================== */
    /**
     * Indicates if the specified format is supported.
     *
     * @param format the format to check
     * @return <code>true</code> if the format is supported
     */
    public final boolean supportsFormat(final PageData pageData, final int format) {
        // The check uses the job file type, so a converting handler is judged by its output
        // format.
        return pageData.isSupported(selectedType(), format);
	}

	/**
	 * Indicates if the format implementation can print the job as a document.
	 *
	 * @param pageData the media settings
	 * @return <code>true</code> if the job can be printed as a document
	 */
	public final boolean supportsDocument(final PageData pageData) {
		// Needs a print thread class and monochrome page data.
		return hasImplementation() && pageData.isMonochrome();
	}

	/**
	 * Indicates if this format handler is implemented.
	 *
	 * @return <code>true</code> if the implementation is available
	 */
	public final boolean hasImplementation() {
		return primaryClass != null || secondaryClass != null;
	}

	/**
	 * Converts the input to the expected format
	 *
	 * @param path    the document to process
	 * @param settings the document settings
	 * @return a job filename referencing the converted content
	 * @throws RRuleException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 * @throws IOException
	 */
	public String convert(final String path, final JobSettings settings,
			final PrintDevice printerJob, final PrintService smgr)
			throws IOException, ParserConfigurationException, SAXException,
			RRuleException {
		// createJob calls this whenever the types differ, so every handler built with two
		// different types must override it.
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the format type of the job file.
	 *
	 * @return the secondary type if the types differ, else the primary type
	 */
	public final int selectedType() {
		// For example, CalendarFormatHandler is built with 29 and 4, so this returns 4.
		return hasDistinctTypes() ? secondaryType : primaryType;
	}

	/**
	 * Indicates that the input is converted to a secondary type
	 */
	public boolean hasDistinctTypes() {
		// Not final. An override also changes selectedType, createInstance and createJob.
		return primaryType != secondaryType;
	}

	/**
	 * Updates the formatEnabled flag
	 * 
	 * @param setting
	 */
	public final void setFormatEnabled(final boolean setting) {
		// HandlerRegistry sets this for each job just before createJob, so a convert override can
		// read it for the current driver.
		formatEnabled = setting;
	}
}
