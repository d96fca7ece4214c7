package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns 8-bit RGB samples into one 8-bit grey sample per pixel (luma 0.299, 0.587, 0.114).
 * A trailing partial pixel is dropped.
 */
public final class RgbToGrayStream extends InputStream {
	private final InputStream source;

	public RgbToGrayStream(InputStream source) {
		this.source = source;
	}

	@Override
	public int read() throws IOException {
		int r = source.read();
		int g = source.read();
		int b = source.read();
		if (b == -1)
			return -1;
		return (r * 299 + g * 587 + b * 114 + 500) / 1000;
	}

	@Override
	public void close() throws IOException {
		source.close();
	}
}
