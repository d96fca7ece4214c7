package unnamed;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Creates RLE encoded raster data streams.
 */
public final class RleEncoder  implements BlankLineMatcher {

	/**
	 * Creates a new encoder instance that buffers output to the destination stream
	 * @param margins page margins in pixels for the target page
	 * @param target encoder PDL destination
	 */
	public RleEncoder(Margins margins, OutputStream target) throws IOException {
		// Store margin
		bounds = new Margins(margins);
		// Buffers left margin fill pattern
		ByteArrayOutputStream preambleBuffer = new ByteArrayOutputStream();
		// White repeat run covering the left margin
		writeRepeatRun(0x00FFFFFF, bounds.getLeft(), preambleBuffer);
		// The preamble is encoded once, because the left margin is fixed for the page. For
		// example, a margin of 300 gives run headers 127, 127 and 43, each followed by one white
		// RGB triple, for 12 bytes. A margin of 0 gives an empty preamble.
		preamble = preambleBuffer.toByteArray();

		// Cache the output stream and create a buffer
		output = new BufferedOutputStream(target, IO_BUFFER_SIZE);
		// Write the top margin as blank rows
		writeBlankRows(bounds.getTop());
	}

	/**
	 * Encodes & writes out the specified number of blank rows
	 * @param rows rows to write
	 * @throws java.io.IOException if problems occur writing out rows
	 */
	public final void writeBlankRows(int rows) throws IOException {
		for(int i = 0; i < rows; ++i) {
			// EMPTY_ROW has no pixels, so isBlank treats it as white and it encodes as the single
			// byte 0x80.
			writeRow(EMPTY_ROW);
		}
	}

	/**
	 * Buffers the supplied row data into the output stream.  The pixels are buffered in the stats
	 *  object until a non-repetitive line is supplied, at which point the entire run is encoded in
	 * the output stream. It is the responsibility of the caller to terminate the page with a call to
	 * {@link #finish()}.
	 * @param line ARGB pixels representing the next row to buffer/encode
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public final void writeRow(int[] line) throws IOException {
		// Check for the line repeating the current run
		if(runs.hasLastLine()) {
			// When the tracker accepts the row, the pending run grows and nothing is written yet.
			// Otherwise the pending run is written out before the new row starts a run.
			if(runs.addLine(line)) {
				// It does, so we are done
				return;
			}
			// Terminate current run and continue
			writeRun(runs, output);
		}
		// Run data
		runs.setLine(line);
	}

	/** Stores data for a repeated line */
	private final RepeatLineTracker runs = new RepeatLineTracker(this);
	/** Accumulator for the row data */
	private final ByteArrayOutputStream rowBuffer = new ByteArrayOutputStream();

	/**
	 * Call exactly once for each encoded page stream
	 * @throws java.io.IOException if an I/O error occurs
	 */
	public final void finish() throws IOException {
		// Write the bottom margin
		writeBlankRows(bounds.getBottom());
		// Terminate the current run
		writeRun(runs, output);
		// Closing a ByteArrayOutputStream has no effect; it is done only for symmetry.
		rowBuffer.close();
		// This flushes the buffered bytes to the target but leaves the target open.
		output.flush();
	}

	/**
	 * Returns true if the line is empty or contains only white pixels
	 * @param line sequence of image pixels to check
	 */
	@Override
	public final boolean isBlank(int[] line) {
		boolean result = false;
		// A zero-length line counts as blank. The alpha channel is ignored.
		if(line.length > 0) {
			for(int i = 0; i < line.length; ++i) {
				if(!isWhite(line[i])) {
					// Some element is not white, bug out
					return result;
				}
			}
		}
		return true;
	}

	/** Encodes & terminates repeated line run to an output stream */
	private final void writeRun(RepeatLineTracker stats, OutputStream out) throws IOException {
		// Get the last line
		byte[] packedLine = encodeRow(stats.getLastLine());
		// Number of times to repeat it
		int repeats = stats.getRepeatCount();
		// Write out repeat directive first (if > 0)
		while(repeats > 0) {
			// The repeat byte stores count - 1, so one record covers at most 256 rows. For
			// example, 300 repeats write 255 plus the line, then 43 plus the line.
			final int count = Math.min(256, repeats);
			// Repeat count offset by 1
			out.write(count - 1);
			repeats -= count;
			// Repeat the line
			out.write(packedLine);
		}
	}

	/** Output stream this encoder is buffering to */
	private final OutputStream output;
	/** Page margins */
	private final Margins bounds;

	/** Returns true if the specified color value is white */
	private final static boolean isWhite(int rgb) {
		return (rgb & 0x00FFFFFF) == 0x00FFFFFF;
	}

	/**
	 * Packs a pixel into a 3 long RGB array
	 * @param pixel ARGB pixel value
	 * @param rgb RGB 3 byte array
	 */
	private final static void packPixel(int pixel, byte[] rgb) {
		// Alpha is dropped, and the three output bytes are R, G and B.
		rgb[0] = (byte)((pixel >> 16) & 0xFF);
		rgb[1] = (byte)((pixel >> 8) & 0xFF);
		rgb[2] = (byte)((pixel >> 0) & 0xFF);
	}

	/** Number of bytes for optimal IO buffer size */
	private static final int IO_BUFFER_SIZE = 8192;
	/** Buffer for creating the row bytes */
	private final byte rgb[] = new byte[3];
	/** Empty line for representing a blank row of pixels */
	private final static int[] EMPTY_ROW = {
	};

	/** Encoded white run covering the left margin */
	private final byte[] preamble;

	private byte[] encodeRow(int[] pixels) throws IOException {
		final OutputStream out = rowBuffer;
		rowBuffer.reset();
		if(isBlank(pixels)) {
			// Blank line
			rowBuffer.write((byte)0x80);
		}
		else {
			int spanBegin = 0, end = 0;
			// Beginning of a non repeat run
			writePreamble(rowBuffer); // followed by span of repeated pixels
			// Each pass consumes at least one pixel: either a repeat of two or more, or a literal
			// run of at least one.
			while(spanBegin < pixels.length) {
				// Encode a run of repeating pixels, if any
				end = encodeRepeatRun(pixels, spanBegin, out);
				// end equals spanBegin only when fewer than two equal pixels start at spanBegin.
				if(spanBegin != end) {
					spanBegin = end;
				}
				else {
					// There were no repeats at the start position,
					// so build a literal run
					spanBegin  = encodeLiteralRun(pixels, spanBegin, out);
				}
			}
			// Ends the row when there is a right margin
			writeTrailer(rowBuffer);
		}
		rowBuffer.flush();
		// toByteArray returns a copy, so rowBuffer can be reset for the next row.
		return rowBuffer.toByteArray();
	}

	private void writePreamble(OutputStream out) throws IOException {
		out.write(preamble);
	}

	private void writeTrailer(OutputStream out) throws IOException {
		// The right margin is not written as pixels; the 0x80 end-of-row byte stands in for it.
		if(bounds.getRight() > 0) {
			out.write((byte)0x80);
		}
	}

	private int encodeRepeatRun(int[] pixels, int begin, OutputStream out) throws IOException {
		int count = countRepeats(pixels, begin);
		if(count > 1) {
			final int value = pixels[begin];
			begin += count;
			// A white run that reaches the end of the row is not encoded. The row is ended with
			// 0x80, either here or by writeTrailer when there is a right margin.
			if(begin < pixels.length || !isWhite(value)) {
				// Create a repeat run
				writeRepeatRun(value, count, out);
			}
			else {
				// Trailing white run: end the row here unless the trailer will
				if(bounds.getRight() <= 0) {
					out.write((byte)0x80);
				}
			}
		}
		return begin;
	}

	private void writeRepeatRun(int pixel, int count, OutputStream out) throws IOException {
		packPixel(pixel, rgb);
		while(count > 0) {
			// For example, 300 pixels give headers 127, 127 and 43, each followed by the same RGB
			// triple.
			count = writeRunHeader(true, count, out);
			out.write(rgb);
		}
	}

	private int encodeLiteralRun(int[] pixels, int begin, OutputStream out) throws IOException {
		int chunk;
		for(int count = countLiterals(pixels, begin); count > 0; count -= chunk) {
			// chunk is min(128, count), the number of literals covered by this header.
			chunk = count - writeRunHeader(false, count, out);
			begin = writeLiterals(begin, begin + chunk, pixels, out);
		}
		return begin;
	}

	private int writeLiterals(int begin, int end, int[] pixels, OutputStream out) throws IOException {
		while(begin < end) {
			packPixel(pixels[begin], rgb);
			out.write(rgb);
			++begin;
		}
		return end;
	}

	private static int writeRunHeader(boolean repeat, int count, OutputStream out) throws IOException {
		// At most 128 pixels per run
		final int runLength = Math.min(128, count);
		// Repeat runs store length - 1, literal runs 1 - length
		if(repeat) {
			out.write(runLength - 1);
		}
		else {
			// OutputStream.write keeps the low 8 bits, so a literal of 5 is written as 1 - 5 = -4,
			// or 0xFC, and a literal of 128 as 0x81.
			out.write(1 - runLength);
		}
		return count - runLength;
	}

	/** Counts consecutive pixels reflecting the next literal run */
	private final static int countLiterals(int[] pixels, int index) {
		// Stops before the first pixel that equals its predecessor, so that pair is left for a
		// repeat run. For example, [1,2,3,3] from index 0 gives 2. The result is at least 1 for a
		// valid index.
		int count = 1;
		for(int current = index + 1; current < pixels.length; ++current) {
			if(pixels[current] == pixels[current - 1]) {
				--count;
				break;
			}
			++count;
		}
		return count;
	}

	/** Counts the number of repeat pixels before a non repeat */
	private final static int countRepeats(int[] pixels, int offset) {
		// The pixel at offset itself is counted, so the result is at least 1 for a valid offset.
		int count = 0;
		for(int i = offset; i < pixels.length; ++i) {
			if(pixels[offset] != pixels[i]) {
				break;
			}
			++count;
		}
		return count;
	}
}
