package unnamed;

import java.util.Arrays;

/**
 * Collects raster rows into 128 row bands and writes them to the Spl encoder.
 */
final class SplBandWriter {

	/** Job printer and spooling destination */
	final SplPrintJob owner;
	/**
	 * Creates an instance of a 128 row Spl raster band writer
	 * @param owner print job the band writer is associated with
	 */
	SplBandWriter(SplPrintJob owner) {
		this.owner = owner;
	}

	/** Number of modified rows currently buffered */
	private int bandRows;
	/** Buffer collecting the rows of the current band */
	private int pixels[];
	/** Row buffer receiving the pixels of the current line, including the left margin */
	private ScanLine lineBuffer;
	/**
	 * Restarts band numbering for a new page
	 */
	public final void reset() {
		// Only the index is reset. Buffered rows survive, so endPage must flush before the next
		// page starts.
		bandIndex = 0;
	}
	/** Dimensions of the most recently written raster band */
	IntDimension currentBand;
	/**
	 * Copies the rows of a raster band into the band buffer and writes out every
	 * band that becomes full.
	 * @param context graphics context providing pixel data
	 * @param pageLayout page layout data with raster dimensions
	 * @param inMargin flag indicating if raster lines lie inside or outside the top and bottom margins
	 */
	public final void writeBand(PathRasterizer context, IntDimension pageLayout, boolean inMargin) {
		currentBand = pageLayout;
		// The band buffer only ever grows; it is reallocated only when a wider band arrives.
		ensurePixelCapacity(pageLayout); // Ensure it is big enough first
		ensureLineBuffer(pageLayout);

		// Current offset to process new data in bands
		int lineRemaining = pageLayout.height; // Remaining to compose
		// Process bands until this line is completed
		while(lineRemaining > 0) {
			// Remaining allowance for the current band
			int clip = 128 - bandRows;
			// Amount to process at one time
			int processed = Math.min(clip, lineRemaining);
			// The band has 128 - bandRows rows free. For example, with 100 rows buffered and a
			// height of 50, 28 rows fill and flush the band and the other 22 start the next one.
			if(inMargin) {
				int source = pageLayout.height - lineRemaining;
				int dest = bandRows;
				for(int line = source; line < source + processed; ++line, ++dest) {
					// Read each line in individually
					context.fillPixels(lineBuffer.pixels, owner.leftMargin, pageLayout.width, line);
					lineBuffer.copyTo(pixels, dest*pageLayout.width, pageLayout.width);
				}
			}
			else {
				// Fill the rest of the band buffer with white
				final int index = bandRows * pageLayout.width;
				// This whitens everything from bandRows to the end of the buffer, not only the
				// rows being counted here.
				Arrays.fill(pixels, index, pixels.length, 0xFFFFFFFF);
			}
			lineRemaining -= processed;
			bandRows += processed;
			if(bandRows >= 128) {
				// flush sets bandRows back to 0, so the loop goes on filling a fresh band.
				flush();
			}
		}
	}

	/** Bands written to current page */
	private int bandIndex;

	/**
	 * Outputs the next Spl strip and cleans up.
	 */
	public final void flush() {
		// An empty band writes nothing. A band that is written always reports 128 rows to the
		// encoder, even when it is a partial last band.
		if(bandRows > 0) {
			if(!owner.composer.writeBand(
				bandIndex++, pixels, currentBand.width,
				currentBand.width, 128
			)) {
				// A failed band is only logged. bandIndex has already advanced and the page
				// carries on.
				ApplicationLog.error("Error writing band");
			}
			bandRows = 0;
		}
	}

	/**
	 * Ensure that this instance has its band buffer sized to the provided width
	 * @param pageLayout band dimensions, giving the page width in pixels
	 */
	private void ensurePixelCapacity(IntDimension pageLayout) {
		// For example, a width of 2480 needs 2480 * 128 = 317440 ints.
		final int requiredSize = pageLayout.width * 128;
		if(pixels == null || pixels.length < requiredSize) {
			pixels = new int[requiredSize];
		}
	}

	/**
	 * Creates the white line buffer, sized for the page width plus the left margin, on first use
	 * and again whenever a wider page or band arrives
	 * @param pageLayout band dimensions, giving the page width in pixels
	 */
	private void ensureLineBuffer(IntDimension pageLayout) {
		final int width = pageLayout.width + owner.leftMargin;
		if(lineBuffer == null || lineBuffer.pixels.length < width) {
			ApplicationLog.debug("Pixel width = "+width);
			lineBuffer = new ScanLine(new int[width], width);
			Arrays.fill(lineBuffer.pixels, 0xFFFFFFFF);
		}
	}
}
