package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Streamed-reader of pixel data, which may skip ahead to efficiently ignore subsampled sections.
 * 
 * <p>
 * All pixel-skipping is performed at the Java stream level.
 */
abstract class PixelReader {

	// Properties
	
	/** Pixel stream from which data is read. */
	protected final InputStream stream;
	
	/** Number of bytes per pixel to read. */
	private final int bytesPerPixel;
	
	// Constructors
	
	/**
	 * @param stream Stream to read pixels from.  Must be set at the next output position.
	 * @param bytesPerPixel Number of bytes to read for each pixel (e.g. 4 for ARGB, 3 for RGB).
	 */
	PixelReader(InputStream stream, int bytesPerPixel) {
		// The reader never closes the stream; the caller owns it.
		this.stream = stream;
		this.bytesPerPixel = bytesPerPixel; 
	}
	
	// Methods
	
	/**
	 * Reads the given number of pixels from the stream into the given output buffer.
	 * 
	 * @param buffer Destination of pixel data.
	 * @param count Number of pixels to read.
	 * @param stride Number of pixels between source samples.  1 for full-width.
	 */
	final void readPixels(int[] buffer, int count, int stride) throws IOException {
		// No skip follows the last sample, so one call consumes count + (count-1)*(stride-1)
		// pixels, for example 39 for 20 samples at stride 2. Callers rely on this count to find
		// the next row.
		if (stride>1) {
			buffer[0] = readPixel();
			int toSkip = stride-1;
			for (int p=1; p<count; p++) {
				skipPixels(toSkip);
				buffer[p] = readPixel();
			}
		}
		else for (int p=0; p<count; p++)
			buffer[p] = readPixel();
	}
	
	/**
	 * Seeks forward a given number of pixels.
	 */
	final void skipPixels(int pixelCount) throws IOException {
		// Pixels are converted to bytes here: skipping 10 RGB pixels skips 30 bytes.
		StreamUtils.skipFully(stream, bytesPerPixel*pixelCount);
	}
	
	/**
	 * Reads a single pixel at the current position.
	 * 
	 * @return A packed ARGB color.
	 */
	abstract int readPixel() throws IOException;
	
}
