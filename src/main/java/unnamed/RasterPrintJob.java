package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

/**
 * Printer/ImagingEngine output that spools pages as RLE encoded raster
 * data behind a UNIRAST header.
 */
public final class RasterPrintJob extends BaseRasterPrinter {

	/** Paper ID codes that this printer supports */
	private static final Integer[] SUPPORTED_IDS = new Integer[] {
		7, 1, 5, 4, 11, 9, 8, 13, 12, 43, 69, 37, 20, 27, 28, 34, 124, 121, 122, 123
	};

	/**
	 * (non-Javadoc)
	 * @see unnamed.BaseRasterPrinter#getPaperIdCollection
	 */
	@Override
	protected final Collection getPaperIdCollection() {
		// This returns a fixed-size view of the array, so elements cannot be added or removed.
		return Arrays.asList(SUPPORTED_IDS);
	}

	@Override
	public final boolean isDirectPrint() {
		return true;
	}

	// Cached data row for current page
	private int[]	    rowBuffer;
	private RleEncoder rowEncoder;

	@Override
	public final void startJob(DriverPrintJob job) {
		super.startJob(job);
		// The job header is written once per job, before any page header.
		PageHeaderWriter.writeHeader(printStream);
	}

	/**
	 * (non-Javadoc)
	 * @see unnamed.BaseRasterPrinter#startPage
	 */
	@Override
	public final void startPage(PageGeometry pageLayout) throws IOException {
		// The superclass sets currentPage, which the header below reads.
		super.startPage(pageLayout);
		// Create a header for this page
		PageHeader pageHeader = new PageHeader(currentPage);
		// Set the page type code
		pageHeader.setTypeCode();
		// Connect to the current duplex mode
		pageHeader.setDuplex(currentJob.getSettings().getDuplexMode());
		// Set version code
		pageHeader.setVersion();
		// Set the page colour depth
		pageHeader.setDepth();
		// The page header must reach the stream before the encoder is created, because the
		// encoder's constructor already writes the top margin rows.
		pageHeader.writeTo(printStream);
		// Start a new raster encoder for this page
		rowEncoder = new RleEncoder(
			currentPage.getMargins(),
			new BufferedJobStream(printStream)
		);
	}

	/**
	 * (non-Javadoc)
	 * @see unnamed.BaseRasterPrinter#writeBand
	 */
	@Override
	public final void writeBand(PathRasterizer marks, IntDimension pageLayout, int hScaling, int vScaling, boolean inMargin) throws IOException {
		super.writeBand(marks, pageLayout, hScaling, vScaling, inMargin);
		if(inMargin) {
			// The row buffer is reused across bands and is reallocated only when the width
			// changes.
			if(rowBuffer == null || rowBuffer.length != pageLayout.width) {
				rowBuffer = new int[pageLayout.width];
			}
			for(int line = 0; line < pageLayout.height; ++line) {
				marks.fillPixels(rowBuffer, 0, pageLayout.width, line);
				rowEncoder.writeRow(rowBuffer);
			}
		}
		else {
			// Rows outside the margins are encoded as empty rows, which count as blank.
			rowEncoder.writeBlankRows(pageLayout.height);
		}
	}

	/**
	 * (non-Javadoc)
	 * @see unnamed.BaseRasterPrinter#endPage
	 */
	@Override
	public final void endPage() throws IOException {
		// finish writes the bottom margin and the last pending run, and then flushes the buffer.
		super.endPage();
		rowEncoder.finish();
	}

	@Override
	public final boolean supportsMedia(JobSettings settings) {
		return false;
	}

	@Override
	public final boolean isInterruptible() {
		return true;
	}
}
