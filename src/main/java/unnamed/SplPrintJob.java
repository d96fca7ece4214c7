package unnamed;

import com.sec.print.mobileprint.SPLComposer;
import com.sec.print.mobileprint.printoptionattribute.Chromaticity;
import com.sec.print.mobileprint.printoptionattribute.Duplex;
import com.sec.print.mobileprint.printoptionattribute.JobName;
import com.sec.print.mobileprint.printoptionattribute.MediaInfo;
import com.sec.print.mobileprint.printoptionattribute.PDLType;
import com.sec.print.mobileprint.printoptionattribute.PrintOptionAttributeSet;
import com.sec.print.mobileprint.printoptionattribute.SPLTypeInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Printer/ImagingEngine that spools jobs in Spl format.
 */
public final class SplPrintJob extends BaseRasterPrinter {

	/**
	 * Callback receives printer status events from Spl encoder
	 */
	private final SplStatusMonitor statusCallback = new SplStatusMonitor();
	/**
	 * Spl encoder
	 */
	final SPLComposer composer = new SPLComposer();
	/**
	 * Number of copies specified, if not collated
	 */
	private int copyCount = 1;
	/**
	 * Target device
	 */
	private final int deviceModel;

	/**
	 * Creates a new Spl print job targeting the specified device
	 * @param deviceModel 0 or 1, specifying the device
	 */
	public SplPrintJob(int deviceModel) {
		// The model is not checked here. Values other than 0 or 1 fail in buildJobOptions with
		// "Unrecognized device" on the first startPage.
		this.deviceModel = deviceModel;
	}

	/**
	 * Caches the new output stream and wraps it in an Spl output stream
	 */
	@Override
	public final void setPrintStream(PrintOutput printStream) {
		super.setPrintStream(printStream);
		// startJob throws FileNotFoundException while splOutput is null, so the print stream must
		// be set before each job is started.
		splOutput = new SplOutputStream(printStream);
	}

	// Listing of supported paper ID's
	private static final ArrayList SUPPORTED_SIZE_CODES = new ArrayList();
	static {
		// Each code here needs a case in mediaSizeFor, pageWidthFor and pageHeightFor. A code
		// without them gets a null media size and zero page dimensions.
		SUPPORTED_SIZE_CODES.add(Integer.valueOf(9)); // A4
		SUPPORTED_SIZE_CODES.add(Integer.valueOf(11)); // A5
		SUPPORTED_SIZE_CODES.add(Integer.valueOf(70)); // A6
		SUPPORTED_SIZE_CODES.add(Integer.valueOf(13)); // JIS B5
		SUPPORTED_SIZE_CODES.add(Integer.valueOf(1)); // Letter
		SUPPORTED_SIZE_CODES.add(Integer.valueOf(5)); // Legal
		SUPPORTED_SIZE_CODES.add(Integer.valueOf(7)); // Executive
		SUPPORTED_SIZE_CODES.add(Integer.valueOf(14)); // Folio
	}

	/**
	 * Gets the collection of supported paper IDs
	 */
	@Override
	protected final Collection getPaperIdCollection() {
		// This returns the shared static list itself, so a caller that changes it changes it for
		// every instance.
		return SUPPORTED_SIZE_CODES;
	}

	/**
	 * Composes a print option attribute set for submission to Spl encoder
	 * @param pageLayout paper information block derived from first print page
	 * @return the complete Spl options attribute collection
	 * @throws java.io.IOException if an error occurs accessing resources
	 */
	private final PrintOptionAttributeSet buildJobOptions(PageGeometry pageLayout) throws IOException {
		final PrintOptionAttributeSet options = new PrintOptionAttributeSet();
		// Set the job name in the job options
		final JobName jobName = new JobName(currentJob.getName());
		options.add(jobName);
		// Contingent on printer capabilities & job settings
		if(!currentJob.getSettings().isCollated()) {
			// The value is reused for every page of the job in startPage. A copy count of zero or
			// less falls back to 1, and collated jobs are always sent as 1 copy per page.
			copyCount = currentJob.getSettings().getCopyCount();
			if(copyCount <= 0) {
				copyCount = 1; // Don't let a bad job attribute take precedence
			}
		}
		else {
			copyCount = 1;
		}
		// Get the paper code of the current page and derive the Spl paper size code
		final int paperIdCode = pageLayout.getMediaType();
		// The page's code is used unchanged. Only the codes in SUPPORTED_SIZE_CODES resolve to a
		// size; any other code gives a null size, a 0 x 0 area and a 50 pixel margin.
		final int splPaperId = paperIdCode;
		// Derive the media type code from the job attributes
		MediaInfo.EnumMediaType splMediaType;
		// Only media type 2 maps to photo; every other value, including unknown ones, becomes
		// plain.
		switch(currentJob.getSettings().getMediaType()) {
			case 2:
				splMediaType = MediaInfo.EnumMediaType.MEDIA_TYPE_PHOTO;
				break;
			default:
				splMediaType = MediaInfo.EnumMediaType.MEDIA_TYPE_PLAIN;
				break;
		}
		// Media info block
		final MediaInfo mediaInfo = new MediaInfo(
			mediaSizeFor(splPaperId), pageWidthFor(splPaperId), pageHeightFor(splPaperId),
			splMediaType, marginFor(splPaperId), marginFor(splPaperId), marginFor(splPaperId), marginFor(splPaperId)
		);
		options.add(mediaInfo);

		// Type info block
		final String resource;
		// This device switch must list the same models as the one in createTypeInfo.
		switch(deviceModel) {
			case 0:
				resource = "1130.cts";
				break;
			case 1:
				resource = "1235cn.cts";
				break;
			default:
				throw new IOException("Unrecognized device");
		}
		final String badConstVal = "/com/syveza/color/profiles/" + resource;
		// The profile is extracted under the temp directory. A file already there is reused as is
		// and is never overwritten from the bundled copy.
		final String profileFileName = TempFiles.getTempDirectory() + "/.ColorProfiles/" + resource;
		final File profileFile = new File(profileFileName);
		// Copy the bundled color profile to disk on first use
		if(!profileFile.exists()) {
			final InputStream profileStream = getClass().getResourceAsStream(badConstVal);
			if (profileStream == null) {
				throw new IOException("Failed to retrieve color profile resource stream");
			}
			try {
				final File profileDir = profileFile.getParentFile();
				if(!profileDir.exists()) {
					// The result of mkdirs is not checked. If the directory is still missing,
					// createNewFile throws an IOException.
					profileDir.mkdirs();
				}
				// This returns false if the file appeared after the exists check. That case is
				// reported as a failure rather than being reused.
				if (!profileFile.createNewFile()) {
					throw new IOException("Failed to copy color profile");
				}
				boolean copied = false;
				try {
					PaddingUtil.copyStream(profileStream, profileFile);
					copied = true;
				}
				finally {
					if(!copied) {
						profileFile.delete();
					}
				}
			}
			finally {
				try {
					// The stream is closed even when the copy fails. A close failure is only
					// logged, so it never replaces the copy exception.
					profileStream.close();
				}
				catch (IOException e) {
					ApplicationLog.logException(e);
				}
			}
		}
		final SPLTypeInfo profileInfo = createTypeInfo(deviceModel, profileFileName);
		final PDLType profile = new PDLType(PDLType.EnumPDLType.PDLTYPE_SPL, profileInfo);
		options.add(profile);

		// Set the job duplex mode
		switch(currentJob.getSettings().getDuplexMode()) {
			case 0:
				options.add(new Duplex(Duplex.EnumDuplex.DUPLEX_ONE_SIDE));
				break;
			case 1:
				options.add(new Duplex(Duplex.EnumDuplex.DUPLEX_TWO_SIDE_LONG_EDGE));
				break;
			case 2:
				options.add(new Duplex(Duplex.EnumDuplex.DUPLEX_TWO_SIDE_SHORT_EDGE));
				break;
		}

		// Set the chromaticity based on the page attributes and device capabilities
		Chromaticity.EnumChromaticity chroma = null;
		// Device model 0 always gets MONOCHROME, whatever the job settings are.
		if(deviceModel != 0 && currentJob.getSettings().isColor()) {
			chroma = Chromaticity.EnumChromaticity.COLOR;
		}
		else {
			chroma = Chromaticity.EnumChromaticity.MONOCHROME;
		}
		options.add(new Chromaticity(chroma));
		return options;
	}

	/**
	 * Creates the Spl type info block from the specified device parameters
	 * @param deviceModel the ID of the target device
	 * @param profileFileName path of color profile file to use
	 * @return the newly created Spl type info block
	 */
	private static SPLTypeInfo createTypeInfo(int deviceModel, String profileFileName) throws IOException {
		SPLTypeInfo typeInfo;
		switch(deviceModel) {
			case 0:
				typeInfo = new SPLTypeInfo(profileFileName, 3, "FBXOR", "Platform");
				break;
			case 1:
				typeInfo = new SPLTypeInfo(profileFileName, 5, "Banded JBIG", "Platform");
				break;
			default:
				throw new IOException("Unrecognized device");
		}
		return typeInfo;
	}

	/** SPS output stream that sends chunks to the output that we are wrapping */
	private SplOutputStream splOutput;
	/** Flag indicating whether start job has been called on the encoder */
	private boolean jobStarted;

	/**
	 * Starts the job and registers the status listener with the encoder
	 * @param job job tracking and response object
	 */
	@Override
	public final synchronized void startJob(DriverPrintJob job) {
		jobStarted = false;
		super.startJob(job);
		if(splOutput == null) {
			// sneakyThrow lets the checked FileNotFoundException escape even though startJob does
			// not declare it. super.startJob has already run by this point.
			throw sneakyThrow(new FileNotFoundException());
		}
		ApplicationLog.debug("splComposer.registerListener()");
		// The listener is registered on every startJob call and is removed only in close.
		composer.registerListener(statusCallback);
	}

	/**
	 * Navigation event signals transition to a new print page
	 * @param pageLayout Paper dimensions & margin information for current page
	 * @throws java.io.IOException if problems occur accessing printer
	 */
	@Override
	public final synchronized void startPage(PageGeometry pageLayout) throws IOException {
		// The encoder job is started lazily on the first page, because the job options are built
		// from that page's layout. If buildJobOptions or composer.startJob fails, jobStarted stays
		// false and the next page tries again.
		if(!jobStarted) {
			ApplicationLog.debug("splComposer.startJob()");
			if(!composer.startJob(buildJobOptions(pageLayout), splOutput)) {
				ApplicationLog.error("Start job error");
				throw new IOException("StartJob failed");
			}
			jobStarted = true;
		}
		super.startPage(pageLayout);
		ApplicationLog.debug("splComposer.startPage()");
		// copyCount was fixed by buildJobOptions on the first page and is applied unchanged to
		// every later page.
		if(!composer.startPage(copyCount, 32)) {
			ApplicationLog.error("Start page error");
			throw new IOException("StartPage failed");
		}
		// For example, a device width of 2550 gives round(0.13666667 * 2550) = 349, so a left
		// margin of 400 becomes 51.
		leftMargin = currentPage.getMargins().getLeft() - Math.round(
			0.13666667F * currentPage.getDeviceWidth()
		);
		// The value is clamped so that SplBandWriter never writes line pixels at a negative offset.
		if(leftMargin < 0) {
			leftMargin = 0;
		}
		// Band numbering restarts on each page; the band buffer itself was already flushed in
		// endPage.
		bandWriter.reset();
	}

	/**
	 * Encodes & finalizes the job on the Spl stream
	 */
	@Override
	public final synchronized void endJob() {
		ApplicationLog.debug("splComposer.endJob()");
		// If the encoder fails, an IOException is thrown unchecked and super.endJob is skipped.
		if(!composer.endJob()) {
			ApplicationLog.error("End job failed");
			throw sneakyThrow(new IOException("EndJob failed"));
		}
		super.endJob();
	}

	/**
	 * Ends the current page
	 * @throws java.io.IOException on error writing page data
	 */
	@Override
	public final synchronized void endPage() throws IOException {
		ApplicationLog.debug("splComposer.endPage()");
		// The partial last band is flushed before composer.endPage so that its rows stay on this
		// page.
		bandWriter.flush();
		if(!composer.endPage()) {
			ApplicationLog.error("End page failed");
			throw new IOException("EndPage failed");
		}
		currentPage = null;
		super.endPage();
	}

	/** Left margin computed for the current page */
	int leftMargin;

	/**
	 * Aborts the current job, ready for a new one
	 */
	@Override
	public final void abortJob() {
		ApplicationLog.debug("splComposer.cancelJob()");
		// This method is not synchronized, so it does not wait for a page or band call already in
		// progress. The result of cancelJob is ignored.
		composer.cancelJob();
		super.abortJob();
	}

	/**
	 * Final clean up
	 */
	@Override
	public final void close() {
		ApplicationLog.debug("splComposer.destroy()");
		// The encoder is destroyed first and the status listener is removed after it.
		composer.destroy();
		ApplicationLog.debug("splComposer.unRegisterListener()");
		composer.unRegisterListener(statusCallback);
		super.close();
	}

	/** Writes raster row bands to the printer */
	private final SplBandWriter bandWriter = new SplBandWriter(this);

	/**
	 * Buffer a multi-line band of raster output and forward it on to the Spl encoder
	 * @param context graphics context providing page image data
	 * @param pageLayout image orientation/margin information
	 * @param hScaling horizontal area scaling information
	 * @param vScaling vertical raster scaling information
	 * @param inMargin if false, the rows are blank (white fill)
	 * @throws IOException if error occurs writing band to printer
	 */
	@Override
	public final synchronized void writeBand(PathRasterizer context, IntDimension pageLayout, int hScaling, int vScaling, boolean inMargin) throws IOException {
		// The base class processes the band first, and then the rows are buffered for the encoder.
		super.writeBand(context, pageLayout, hScaling, vScaling, inMargin);
		bandWriter.writeBand(context, pageLayout, inMargin);
	}

	/** Converts paper code into corresponding Spl paper ID */
	private static MediaInfo.EnumMediaSize mediaSizeFor(int paperIdCode) {
		MediaInfo.EnumMediaSize mediaInfoId = null;
		switch(paperIdCode) {
			case 1:
				mediaInfoId = MediaInfo.EnumMediaSize.MEDIA_SIZE_LETTER;
				break;
			case 5:
				mediaInfoId = MediaInfo.EnumMediaSize.MEDIA_SIZE_LEGAL;
				break;
			case 7:
				mediaInfoId = MediaInfo.EnumMediaSize.MEDIA_SIZE_EXEC;
				break;
			case 14:
				mediaInfoId = MediaInfo.EnumMediaSize.MEDIA_SIZE_FOLIO;
				break;
			case 9:
				mediaInfoId = MediaInfo.EnumMediaSize.MEDIA_SIZE_A4;
				break;
			case 11:
				mediaInfoId = MediaInfo.EnumMediaSize.MEDIA_SIZE_A5;
				break;
			case 70:
				mediaInfoId = MediaInfo.EnumMediaSize.MEDIA_SIZE_A6;
				break;
			case 13:
				mediaInfoId = MediaInfo.EnumMediaSize.MEDIA_SIZE_JISB5;
				break;
		}
		return mediaInfoId;
	}

	/** Width in pixels of areas specified by paper codes at 300 DPI */
	private static int pageWidthFor(int paperIdCode) {
		// Widths are pixels at 300 DPI, e.g. Letter, Legal and Folio are 8.5 in * 300 = 2550 and
		// A4 is 210 mm / 25.4 * 300 = 2480. Unknown codes give 0.
		int pageWidth = 0;
		switch(paperIdCode) {
			case 1:
			case 5:
			case 14:
				pageWidth = 2550;
				break;
			case 9:
				pageWidth = 2480;
				break;
			case 11:
				pageWidth = 1748;
				break;
			case 7:
				pageWidth = 2175;
				break;
			case 13:
				pageWidth = 2149;
				break;
			case 70:
				pageWidth = 1240;
				break;
		}
		return pageWidth;
	}

	/** Height in pixels of areas specified by paper codes at 300 DPI */
	private static int pageHeightFor(int paperIdCode) {
		// Heights are pixels at 300 DPI, e.g. Letter is 11 in * 300 = 3300 and Legal is 14 in *
		// 300 = 4200. Unknown codes give 0.
		int pageHeight = 0;
		switch(paperIdCode) {
			case 1:
				pageHeight = 3300;
				break;
			case 5:
				pageHeight = 4200;
				break;
			case 14:
				pageHeight = 3900;
				break;
			case 7:
				pageHeight = 3150;
				break;
			case 9:
				pageHeight = 3507;
				break;
			case 11:
				pageHeight = 2480;
				break;
			case 70:
				pageHeight = 1748;
				break;
			case 13:
				pageHeight = 3035;
				break;
		}
		return pageHeight;
	}

	/** Margin widths in pixels for areas specified by paper codes at 300 DPI */
	private static int marginFor(int paperIdCode) {
		int margin = 0;
		// Only A5 (11) gets 57 pixels. Every other code, including unknown ones, gets 50 pixels on
		// all four sides.
		switch(paperIdCode) {
			case 11:
				margin = 57;
				break;
			default:
				margin = 50;
				break;
		}
		return margin;
	}

	@Override
	public final boolean isDirectPrint() {
		return false;
	}

	@Override
	public final boolean supportsMedia(JobSettings settings) {
		return false;
	}

	@Override
	public final boolean isInterruptible() {
		return false;
	}

	/** Rethrows a checked exception from a method that does not declare it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original Throwable is thrown unchanged. The
		// method never returns; the RuntimeException return type only lets callers write "throw
		// sneakyThrow(...)".
		throw (T) thrown;
	}
}
