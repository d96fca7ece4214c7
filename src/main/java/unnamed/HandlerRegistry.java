package unnamed;

/**
 * Fixed table of handlers indexed by format type.
 */
final class HandlerRegistry {
	private final FormatHandler[] handlers;

	HandlerRegistry() {
		// 59 slots, indices 0 to 58. The bound checks in setHandler and getHandler must match this
		// size.
		handlers = new FormatHandler[59];
	}

	/**
	 * Registers a format handler under its primary type.
	 * 
	 * @param format
	 *            The handler
	 */
	final void register(final FormatHandler format) {
		setHandler(format.primaryType, format);
	}

	private void setHandler(final int format, final FormatHandler handler) {
		// Types outside the range are dropped silently. A second handler for the same type
		// replaces the first.
		if ((format >= 0) && (format <= 58)) {
			handlers[format] = handler;
		}
	}

	/**
	 * Indicates if the document can be sent directly to the print stream.
	 * 
	 * @param pageData
	 *            The drivers page data
	 * @param settings
	 *            The document/job settings
	 * @param method
	 *            The value passed to the format check
	 * @return <code>true</code> if the document/job may be sent directly to the
	 *         driver
	 */
	private static final boolean canRender(
			final FormatHandler handler, final PageData pageData,
			final JobSettings settings, final int method) {
		// The global direct-print switch is checked first and overrides every handler.
		boolean canRender = !AppEnvironment.isDirectPrintDisabled();

		if (canRender) {
			canRender = handler.supportsFormat(pageData, method);

			// A type 1 job with monochrome page data and auto-rotate off is never streamed. It
			// goes to the document path instead.
			if (canRender && handler.selectedType() == 1
					&& pageData.isMonochrome() && !settings.isAutoRotate()) {
				canRender = false;
			}
		}

		return canRender;
	}

	/**
	 * Redirects to the best possible printer handler.
	 * 
	 * @param path
	 *            The document to print
	 * @param smgr
	 *            The driver job settings
	 * @param settings
	 *            The document settings
	 * @param type
	 *            The format type
	 * @return The holder of the print thread and status code
	 */
	public final PrintThreadHolder renderDocument(final String path,
			final PrintService smgr, final JobSettings settings,
			final JobListener listener, final int type) {
		final PrintThreadHolder holder = new PrintThreadHolder();

		final FormatHandler format = getHandler(type);
		if (format != null) {
			final PageData method = smgr.getPageData();
			// This value becomes the format argument of canRender, not the type.
			final int count = PrintManager.pageCountOf(path, type);

			try {
				// Create the job printer
				final PrintDevice printerJob = smgr.createRenderer(listener);
				// The output flag is set before createJob so a conversion sees this job's driver.
				// The handler is one shared instance per type.
				if (printerJob != null) {
					// Specify if formatting may be attempted for this job
					format.setFormatEnabled(
							printerJob.getDriver().getOutputType() == 
							OutputType.Raster);

					// Create the job file
					final FilePrintJob job = format.createJob(
							path, settings, printerJob, smgr);
					/*
					 * The document is either streamed directly to the output
					 * or handed to a printer thread.
					 */
					if (canRender(format, method, settings, count)) {
						// Create the stream output
						final PrintOutput output = 
								smgr.createOutput(listener);

						// Status codes: 9 means no printer job, 12 means no handler, 4 means a
						// thread was created. After a caught error the index keeps its previous
						// value.
						holder.thread = job.createStreamThread(output, settings);
					} else if (format.supportsDocument(method)) {
						// Create and start the page printer
						holder.thread = job.createPrinterThread(printerJob,
								settings, smgr);
					}
				} else {
					// No printer job available
					holder.index = 9;
				}
			} catch (Throwable error) {
				ApplicationLog.logException(error);
			}

			// 4 is set only when a thread exists, whichever branch produced it.
			if (holder.thread != null) {
				holder.index = 4;
			}
		} else {
			// No handler for the file type
			holder.index = 12;
		}

		return holder;
	}

	/**
	 * Constructs the page printer for the input type
	 * 
	 * @param path
	 *            The page to print
	 * @param printerJob
	 *            The printer job
	 * @param type
	 *            The format type
	 * @return The started printer, or <code>null</code>
	 */
	public final Cancellable renderPage(final String path, 
			final PrintService smgr, final PrintDevice printerJob, 
			final JobSettings settings, final int type) {
		// Returns null when there is no handler or any step fails. Errors are logged, not thrown.
		Cancellable implementation = null;

		final FormatHandler format = getHandler(type);
		if (format != null) {
			try {
				// Specify if formatting may be attempted for this job
				format.setFormatEnabled(
						printerJob.getDriver().getOutputType() == OutputType.Raster);

				// Create the page input
				final FilePrintJob job = format.createJob(
						path, settings, printerJob, null);
                
                // Setup and run the page print thread
                implementation = job.createPrinterThread(
                		printerJob, settings, null);
            } catch (final Throwable error) {
                ApplicationLog.logException(error);
            }
        }

        return implementation;
    }

	/* ===================================================================== *
	 * Operations
	 * ===================================================================== */
	/**
	 * @return a handler for the specified format or
	 *         <code>null</code> if no handler was specified.
	 */
	private FormatHandler getHandler(final int format) {
		// Out-of-range types give null, the same as an empty slot.
		return (format <= 58) && (format >= 0) ? handlers[format]
				: null;
	}

	/**
	 * @return the format type of the input file.
	 */
	public static final int lookupType(final String path) {
		return MimeUtils.getFormatType(path);
	}

	/* ===================================================================== *
	 * Initialization
	 * ===================================================================== */
	/**
	 * Installs the handlers.
	 */
	public final void registerHandlers() {
		// Office
		if (PrintManager.officePrintClass != null) {
			// Office types are registered only when create chose the Office classes.
			register(new FormatHandler(0,
					PrintManager.officePrintClass));
			register(new FormatHandler(10,
					PrintManager.officePrintClass));
			register(new FormatHandler(12,
					PrintManager.officePrintClass));
		}

		// Selected print class
		register(new FormatHandler(4, PrintManager.printClass));

		// OfficeX
		if (PrintManager.officeXPrintClass != null) {
			register(new FormatHandler(11,
					PrintManager.officeXPrintClass));
			register(new FormatHandler(13,
					PrintManager.officeXPrintClass));
		}

		// Later registrations replace earlier ones with the same primary type, so order matters
		// for the handler subclasses below.
		register(new FormatHandler(1, PDFDocPrintThread.class));
		register(new FormatHandler(2, ImagePrintThread.class));
		register(new FormatHandler(3, ImagePrintThread.class));
		register(new FormatHandler(8, ImagePrintThread.class));
		register(new FormatHandler(9, ImagePrintThread.class));
		register(new FormatHandler(16, ImagePrintThread.class));	
		register(new FormatHandler(33, ImagePrintThread.class));
		register(new FormatHandler(44, PrintableAreaPrinter.class));
		register(new ContactsFormatHandler());
		// Registered under its primary type 29. Its output is printed as type 4.
		register(new CalendarFormatHandler());
		register(new FormatHandler(30, RasterBandPrinter.class));
		register(new SkiaRasterFormatter());
		register(new TestPageFormatHandler());
		register(new SmsFormatHandler());
		register(new HtmlFormatHandler());
	}

	/**
	 * Indicates if a handler was registered for the specified file type
	 * 
	 * @param method
	 *            The format type
	 * @return true if an entry exists
	 */
	public final boolean hasHandler(final int method) {
		final FormatHandler handler = getHandler(method);
		// A registered handler with no print class counts as missing.
		return handler != null && handler.hasImplementation();
	}
}
