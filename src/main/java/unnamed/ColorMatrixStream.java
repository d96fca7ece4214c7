/*
 * Wraps a stream of 8-bit samples and passes each pixel through a ColorMatrix2. It returns the
 * transformed samples one per read, refilling a small output buffer one pixel at a time.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Applies a colour matrix to 8-bit samples. Each input pixel has inChannels samples (1 grey or
 * 3 RGB) and each output pixel outChannels samples (1 grey or 3 RGB); alpha is taken as opaque.
 */
public final class ColorMatrixStream extends InputStream {
	private final InputStream source;
	private final ColorMatrix2 matrix;
	private final int inChannels;
	private final int outChannels;
	private final int[] pixel = new int[4];
	private final int[] out = new int[3];
	private int outIndex;
	private int outCount;

	public ColorMatrixStream(InputStream source, ColorMatrix2 matrix, int inChannels, int outChannels) {
		this.source = source;
		this.matrix = matrix;
		this.inChannels = inChannels;
		this.outChannels = outChannels;
	}

	@Override
	public int read() throws IOException {
		// The buffer counts as empty at the start, when both counters are 0, and after each
		// pixel's last sample, so the next pixel is fetched only then.
		if (outIndex == outCount) {
			if (!nextPixel())
				return -1;
		}
		return out[outIndex++];
	}

	private boolean nextPixel() throws IOException {
		// pixel holds alpha at index 0, then red, green and blue. A grey sample is copied into all
		// three colour slots.
		pixel[0] = 255;
		if (inChannels == 1) {
			int v = source.read();
			if (v == -1)
				return false;
			pixel[1] = pixel[2] = pixel[3] = v;
		} else {
			int r = source.read();
			int g = source.read();
			int b = source.read();
			if (b == -1)
				return false;
			pixel[1] = r;
			pixel[2] = g;
			pixel[3] = b;
		}
		matrix.transformPixel(pixel);
		if (outChannels == 1) {
			// Grey output weights the channels 299, 587 and 114 and adds 500 to round: (255, 0, 0)
			// gives (76245 + 500) / 1000 = 76.
			out[0] = (pixel[1] * 299 + pixel[2] * 587 + pixel[3] * 114 + 500) / 1000;
			outCount = 1;
		} else {
			out[0] = pixel[1];
			out[1] = pixel[2];
			out[2] = pixel[3];
			outCount = 3;
		}
		outIndex = 0;
		return true;
	}

	@Override
	public void close() throws IOException {
		source.close();
	}
}
